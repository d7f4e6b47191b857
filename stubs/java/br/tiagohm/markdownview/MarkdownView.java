// Stand-in for MarkdownView (br.tiagohm.markdownview): shows a markdown text, here plainly as text.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarkdownView extends TextView {
    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadMarkdown(String text) {
        setText(text);
    }
}
