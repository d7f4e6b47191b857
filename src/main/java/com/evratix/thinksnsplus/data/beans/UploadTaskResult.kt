package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 文件上传结果，node 是表单里引用该文件时传的值
 */
data class UploadTaskResult(var node: String = "")
