/*
 * Models one help topic row: the title shown, the page index it opens, and a mutable selected flag
 * that the adapter highlights.
 */
package com.fenrevik.help.list;

import app.model.BaseModel;

public class HelpTopicItem extends BaseModel {
    // View type code of help topic rows.
    static final int HELP_TOPIC_MODEL = 2;

    final String title;
    final int index;
    boolean selected = false;

    public HelpTopicItem(String title, int index) {
        // Setting code makes the adapter choose the topic layout for this item.
        code = HELP_TOPIC_MODEL;
        this.title = title;
        this.index = index;
    }
}
