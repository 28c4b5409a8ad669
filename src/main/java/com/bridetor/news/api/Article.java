package com.bridetor.news.api;

/**
 * One news article as the news server sends it: its title, picture and link.
 */
public class Article {
    public String title;
    public String image;
    public String url;
}
