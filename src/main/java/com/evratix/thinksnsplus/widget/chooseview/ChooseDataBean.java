/*
 * Holds the display text of one choice; it stays null until setText is called.
 */
package com.evratix.thinksnsplus.widget.chooseview;

/**
 * 一个可选项的文字（如充值档位）
 */
public class ChooseDataBean {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
