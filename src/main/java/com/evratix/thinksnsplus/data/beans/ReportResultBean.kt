package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 举报的结果。Nothing in it is read: a successful answer is the result.
 */
class ReportResultBean
