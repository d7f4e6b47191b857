// Stand-in for Hyphenate's chat client (com.hyphenate.chat.EMClient). The served SDK needs its Android
// native libraries, which cannot load on this machine's JVM, and no chat server can be had here. The
// stand-in answers connected, so chat links open the chat screen; it sends and receives nothing.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return true;
    }
}
