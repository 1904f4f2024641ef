package com.welneria.app.network;

/** The member's invite links (get_invite_urls): one a share channel, each with its own tracking code. */
public class InviteUrlsResponse extends Response {

    private ItemsBean items;

    public ItemsBean getItems() {
        return items;
    }

    public static class ItemsBean {
        private String facebook;
        private String twitter;
        private String whatsapp;
        private String url;

        public String getFacebook() {
            return facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getWhatsapp() {
            return whatsapp;
        }

        public String getUrl() {
            return url;
        }
    }
}
