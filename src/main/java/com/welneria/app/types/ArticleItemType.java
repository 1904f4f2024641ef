package com.welneria.app.types;

/**
 * Kind of an article block, as the server names it: html text, a member's photo, a YouTube video,
 * an action button (content is the link) or a banner (not shown in the article).
 */
public enum ArticleItemType {
    html,
    image,
    youtube,
    action,
    banner
}
