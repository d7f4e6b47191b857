/*
 * A shared, stateless pass-through step that hands each conversation list to a static
 * MessageConversationPresenter method and re-emits the same list.
 */
package app.message.conversation;

import com.evratix.thinksnsplus.modules.home.message.messagelist.MessageConversationPresenter;

import java.util.List;

import rx.functions.Func1;

public final class MessageConversationFunc implements Func1 {

    @Override
    public Object call(Object o) {
        List conversationList = (List) o;
        MessageConversationPresenter.handleConversationList(conversationList);
        return conversationList;
    }

    public static final MessageConversationFunc INSTANCE = new MessageConversationFunc();

}
