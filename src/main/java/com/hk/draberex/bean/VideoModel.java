/*
 * Describes one video item: id and name, a play URL and a separate m3u8 URL, width and height,
 * cover and animated cover, a show type, column and related ids, a position and an optional
 * NovelInfo. Fields have unchecked getters and setters; ints default to 0 and references to null.
 */
package com.hk.draberex.bean;

public class VideoModel {

    private int id;
    private String name;

    private String videoUrl; //视频播放地址

    /**
     * These are independent ints, and an unset one reads 0, so an aspect ratio computed as width /
     * height must guard against a zero height.
     */
    private int width;
    private int height;

    private String cover; //封面地址
    private String coverGif; //封面播放地址

    /**
     * A raw int; no values are defined for it in this class.
     */
    private int showType;

    private int columnsId;  //栏目id
    private int relateId;   //关联id

    /**
     * Stored, not derived; nothing here updates it when items move in a list.
     */
    private int position;
    private NovelInfo novel;

    /**
     * Kept apart from videoUrl; both may be set, and this class does not pick between them.
     */
    private String m3u8Url;

    public int getColumnsId() {
        return columnsId;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverGif() {
        return coverGif;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    public String getName() {
        return name;
    }

    public NovelInfo getNovel() {
        return novel;
    }

    public int getPosition() {
        return position;
    }

    public int getRelateId() {
        return relateId;
    }

    public int getShowType() {
        return showType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setColumnsId(int columnsId) {
        this.columnsId = columnsId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverGif(String coverGif) {
        this.coverGif = coverGif;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNovel(NovelInfo novel) {
        this.novel = novel;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRelateId(int relateId) {
        this.relateId = relateId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
