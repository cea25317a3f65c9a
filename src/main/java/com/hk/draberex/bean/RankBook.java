/*
 * Adds to NovelInfo a ranking text mapped from the ranking_text key and a public rankIndex.
 */
package com.hk.draberex.bean;

import json.JsonField;

public class RankBook extends NovelInfo {

    @JsonField("ranking_text")
    private String rankingText;

    public String getRankingText() {
        return rankingText;
    }

    public int rankIndex;
}
