package com.welneria.app.network;

import com.welneria.app.models.Comment;

/** The comment as the server stored it after create_comment, update_comment or delete_comment. */
public class CommentResponse extends Response {

    private Comment comment;

    private String message;

    public Comment getComment() {
        return comment;
    }

    public String getMessage() {
        return message;
    }
}
