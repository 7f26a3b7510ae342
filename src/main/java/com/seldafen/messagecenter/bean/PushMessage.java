/*
 * Holds a pushed message's title and content; UiUtils shows them as a notification's title and
 * text.
 */
package com.seldafen.messagecenter.bean;

/**
 * A message pushed by the server.
 */
public class PushMessage {

    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // A missing part prints as "null".
        return title + ": " + content;
    }
}
