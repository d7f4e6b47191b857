package com.evratix.thinksnsplus.widget.chooseview

/**
 * 一个可选项的文字（如充值档位）
 */
class ChooseDataBean {
    var text: String? = null
}
