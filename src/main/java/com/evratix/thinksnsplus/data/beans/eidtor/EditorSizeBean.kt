package com.evratix.thinksnsplus.data.beans.eidtor

/**
 * @Describe 富文本编辑器网页内容的高度，单位 dp
 */
data class EditorSizeBean(var height: Float = 0f)
