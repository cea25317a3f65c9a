/*
 * Holds one novel's metadata as a data-binding observable that Android can pass between components
 * through a Parcel. Most members are plain getters and setters over the fields. A few methods turn
 * raw numbers into display text: popularity scaled by ten thousand, a one-decimal score and a
 * finished or ongoing label. writeToParcel and the Parcel constructor carry a fixed subset of
 * fields in one shared order, and CREATOR rebuilds instances from that stream.
 */
package com.hk.draberex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.hk.zalratec.sqlite.entry.Chapter;

import java.util.List;

/**
 * Extending BaseObservable lets data-binding layouts read these getters. None of the setters here
 * calls notifyPropertyChanged, so a bound view shows a new value only when the binding is
 * evaluated again.
 */
public class NovelInfo extends BaseObservable implements Parcelable {

    private int index;
    private String id;
    private String related_id;

    @Bindable
    private String name;
    private String author;
    private String image_url;
    private String desc_info, rec_info;
    private String summary;
    private boolean completed;
    private String word_count;
    private int chapter_count;
    private int newest_chapter;
    private String newest_chapter_name;
    private String newest_update_time;
    private String key;
    private String default_url, cp_list_url, cps_path;
    private String last_version;
    private String last_version_v2;
    private String category_name;
    private int update_type;
    private boolean isUpdate;
    private boolean isLocal;
    private int position;
    /**
     * Starts at 0 and is not written to the Parcel, so a copy rebuilt from a Parcel always has
     * showType 0.
     */
    private int showType = 0;
    private double rating_score;
    private long popularity;

    private boolean vip_book;

    private long group_id;

    private int free_chapter_count;

    /**
     * Public and written to the Parcel, so unlike most public list fields here it survives a
     * parcel round trip.
     */
    public int firstsStartChapterIndex;



    private boolean isShowDivider;

    /**
     * Not parceled, so the chapter list is null in a copy rebuilt from a Parcel.
     */
    private List<Chapter> chapters;
    private int category_id;
    private int sort_type_in_category;
    private String desc_whole_word_in_category;
    private String desc_sort_in_category;
    private int category_rank;

    private SearchCategory category_info;
    private List<ContentInfo> content_info;
    private String keyword;
    private String desc_whole_word;
    private String desc_highlight_word;

    private int match_type;

    private int rank;

    /**
     * rec_list, tlist and recNovels nest further NovelInfo objects; none of them is parceled.
     */
    private List<NovelInfo> rec_list;

    private List<NovelInfo> tlist;

    public String bimage_url;
    public String simage_url;
    public List<NovelInfo> recNovels;

    private List<String> alias;

    private String tag;

    private boolean hasMore;

    private NotifyMsg notifyMsg;

    private int rank_popularity;
    private double rank_score;

    /**
     * Returns the raw flag; isCompleted() returns the display label for the same flag.
     */
    public boolean completed() {
        return completed;
    }


    public List<String> getAlias() {
        return alias;
    }

    public String getAuthor() {
        return author;
    }

    public int getCategory_id() {
        return category_id;
    }

    public SearchCategory getCategory_info() {
        return category_info;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCategory_rank() {
        return category_rank;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<ContentInfo> getContent_info() {
        return content_info;
    }

    public String getCp_list_url() {
        return cp_list_url;
    }

    public String getCps_path() {
        return cps_path;
    }

    public String getDefault_url() {
        return default_url;
    }

    public String getDesc_highlight_word() {
        return desc_highlight_word;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public String getDesc_sort_in_category() {
        return desc_sort_in_category;
    }

    public String getDesc_whole_word() {
        return desc_whole_word;
    }

    public String getDesc_whole_word_in_category() {
        return desc_whole_word_in_category;
    }

    public int getFree_chapter_count() {
        return free_chapter_count;
    }

    public long getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLast_version() {
        return last_version;
    }

    public String getLast_version_v2() {
        return last_version_v2;
    }

    public int getMatch_type() {
        return match_type;
    }

    public String getName() {
        return name;
    }

    public int getNewest_chapter() {
        return newest_chapter;
    }

    public String getNewest_chapter_name() {
        return newest_chapter_name;
    }

    public String getNewest_update_time() {
        return newest_update_time;
    }

    public NotifyMsg getNotifyMsg() {
        return notifyMsg;
    }

    public long getPopularity() {
        return popularity;
    }

    /**
     * Prefers rank_popularity whenever it is positive, otherwise falls back to popularity, both
     * with one decimal. For example rank_popularity 15000 gives "1.5"; rank_popularity 0 with
     * popularity 123456 gives "12.3".
     */
    public String getPopularityString() {
        if (rank_popularity > 0) {
            return getRankPopularityString("%.1f");
        }
        return getPopularityString("%.1f");
    }

    /**
     * The format string receives a single float argument, the count divided by 10000.
     */
    public String getPopularityString(String formatZeroPoint1) {
        // At 10000 the result switches to scaled form: 10000 gives "1.0", while 9999 stays "9999".
        // Zero and negative counts fall through to the floor below.
        if (popularity >= 10000) {
            return String.format(formatZeroPoint1, Float.valueOf(popularity) / 10000);
        }

        // small values are shown as at least 18
        return Math.max(popularity, 18L) + "";
    }

    public int getPosition() {
        return position;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Has no floor, unlike the popularity variant: 0 gives "0", negative values print as they are,
     * and 25000 gives "2.5" with "%.1f".
     */
    public String getRankPopularityString(String formatZeroPoint1) {
        if (rank_popularity >= 10000) {
            return String.format(formatZeroPoint1, Float.valueOf(rank_popularity) / 10000);
        }
        return rank_popularity + "";
    }

    public int getRank_popularity() {
        return rank_popularity;
    }

    public double getRank_score() {
        return rank_score;
    }

    public double getRating_score() {
        return rating_score;
    }

    public String getRec_info() {
        return rec_info;
    }

    public List<NovelInfo> getRec_list() {
        return rec_list;
    }

    public String getRelated_id() {
        return related_id;
    }

    /**
     * Rounds to one decimal using the default locale, so 7.86 gives "7.9" and 0 gives "0.0". Check
     * scoreValid() first to tell an absent score apart.
     */
    public String getScoreString() {
        return String.format("%.1f", rating_score);
    }

    public int getShowType() {
        return showType;
    }

    public int getSort_type_in_category() {
        return sort_type_in_category;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public List<NovelInfo> getTlist() {
        return tlist;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public String getWord_count() {
        return word_count;
    }

    /**
     * Returns the Chinese label "完结" (finished) when completed is true and "连载中" (ongoing)
     * otherwise. It never returns null.
     */
    public String isCompleted() {
        return completed ? "完结" : "连载中";
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * Set only through setValid and not parceled, so it is false after a parcel round trip.
     */
    public boolean isValid() {
        return valid;
    }

    public boolean isVip_book() {
        return vip_book;
    }

    /**
     * True when either popularity source is positive. This matches the branch choice in
     * getPopularityString(), which falls back to popularity when rank_popularity is not positive.
     */
    public boolean popularityValid() {
        return popularity > 0 || rank_popularity > 0;
    }

    /**
     * title and valid are declared after the accessors that use them. Java allows this, but they
     * are missing from toString and the Parcel.
     */
    private String title;

    private boolean valid;




    /**
     * Only a strictly positive score counts, so an unset score of 0.0 is treated as absent.
     */
    public boolean scoreValid() {
        return rating_score > 0;
    }

    public void setAlias(List<String> alias) {
        this.alias = alias;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_info(SearchCategory category_info) {
        this.category_info = category_info;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_rank(int category_rank) {
        this.category_rank = category_rank;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setContent_info(List<ContentInfo> content_info) {
        this.content_info = content_info;
    }

    public void setCp_list_url(String cp_list_url) {
        this.cp_list_url = cp_list_url;
    }

    public void setCps_path(String cps_path) {
        this.cps_path = cps_path;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public void setDesc_highlight_word(String desc_highlight_word) {
        this.desc_highlight_word = desc_highlight_word;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }

    public void setDesc_sort_in_category(String desc_sort_in_category) {
        this.desc_sort_in_category = desc_sort_in_category;
    }

    public void setDesc_whole_word(String desc_whole_word) {
        this.desc_whole_word = desc_whole_word;
    }

    public void setDesc_whole_word_in_category(String desc_whole_word_in_category) {
        this.desc_whole_word_in_category = desc_whole_word_in_category;
    }

    public void setFree_chapter_count(int free_chapter_count) {
        this.free_chapter_count = free_chapter_count;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLast_version(String last_version) {
        this.last_version = last_version;
    }

    public void setLast_version_v2(String last_version_v2) {
        this.last_version_v2 = last_version_v2;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewest_chapter(int newest_chapter) {
        this.newest_chapter = newest_chapter;
    }

    public void setNewest_chapter_name(String newest_chapter_name) {
        this.newest_chapter_name = newest_chapter_name;
    }

    public void setNewest_update_time(String newest_update_time) {
        this.newest_update_time = newest_update_time;
    }

    public void setNotifyMsg(NotifyMsg notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRank_popularity(int rank_popularity) {
        this.rank_popularity = rank_popularity;
    }

    public void setRank_score(double rank_score) {
        this.rank_score = rank_score;
    }

    public void setRating_score(double rating_score) {
        this.rating_score = rating_score;
    }

    public void setRec_info(String rec_info) {
        this.rec_info = rec_info;
    }

    public void setRec_list(List<NovelInfo> rec_list) {
        this.rec_list = rec_list;
    }

    public void setRelated_id(String related_id) {
        this.related_id = related_id;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSort_type_in_category(int sort_type_in_category) {
        this.sort_type_in_category = sort_type_in_category;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTlist(List<NovelInfo> tlist) {
        this.tlist = tlist;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVip_book(boolean vip_book) {
        this.vip_book = vip_book;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }


    /**
     * Prints a subset of fields for logging. title, valid, lists, rank and category fields do not
     * appear.
     */
    @Override
    public String toString() {
        return "NovelInfo{" + "index=" + index + ", id='" + id + '\'' + ", related_id='" + related_id + '\'' + ", name='" + name + '\'' + ", author='" + author + '\'' + ", image_url='" + image_url + '\'' + ", desc_info='" + desc_info + '\'' + ", summary='" + summary + '\'' +
                ", completed=" + completed + ", word_count=" + word_count + ", chapter_count=" + chapter_count + ", newest_chapter=" + newest_chapter + ", newest_chapter_name='" + newest_chapter_name + '\'' +
                ", newest_update_time='" + newest_update_time + '\'' + ", key='" + key + '\'' + ", default_url='" + default_url + '\'' + ", cp_list_url='" + cp_list_url + '\'' + ", cps_path='" + cps_path
                + '\'' + ", last_version='" + last_version + '\'' + ", category_name='" + category_name + '\'' + ", update_type=" + update_type + ", isUpdate=" + isUpdate + ", isLocal=" + isLocal + ", showType=" + showType
                + ", rating_score=" + rating_score + ", popularity=" + popularity + ", vip_book=" + vip_book + '}';
    }

    /**
     * Because a Parcel constructor is declared, this explicit no-arg constructor keeps new
     * NovelInfo() available. Subclasses such as RankBook also need it for their implicit super()
     * call. Every field starts at its Java default, except showType, which is explicitly 0.
     */
    public NovelInfo() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.author);
        dest.writeString(this.summary);
        dest.writeString(this.image_url);
        dest.writeString(this.desc_info);
        dest.writeString(this.rec_info);
        dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
        dest.writeString(this.word_count);
        dest.writeInt(this.chapter_count);
        dest.writeInt(this.newest_chapter);
        dest.writeString(this.newest_chapter_name);
        dest.writeString(this.newest_update_time);
        dest.writeString(this.key);
        dest.writeString(this.default_url);
        dest.writeString(this.cp_list_url);
        dest.writeString(this.cps_path);
        dest.writeString(this.last_version);
        dest.writeString(this.last_version_v2);
        dest.writeString(this.category_name);
        dest.writeDouble(this.rating_score);
        dest.writeLong(this.popularity);
        dest.writeByte(this.isUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeByte(this.vip_book ? (byte) 1 : (byte) 0);
        dest.writeLong(this.group_id);
        dest.writeInt(this.free_chapter_count);
        dest.writeInt(this.firstsStartChapterIndex);
        dest.writeInt(this.rank_popularity);
        dest.writeDouble(this.rank_score);
    }

    /**
     * Reads in exactly the write order above. Any byte other than 0 reads back as true. Fields
     * absent from the stream stay at Java defaults: index, related_id, title, valid, keyword,
     * rank, category fields and every list.
     */
    protected NovelInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.author = in.readString();
        this.summary = in.readString();
        this.image_url = in.readString();
        this.desc_info = in.readString();
        this.rec_info = in.readString();
        this.completed = in.readByte() != 0;
        this.word_count = in.readString();
        this.chapter_count = in.readInt();
        this.newest_chapter = in.readInt();
        this.newest_chapter_name = in.readString();
        this.newest_update_time = in.readString();
        this.key = in.readString();
        this.default_url = in.readString();
        this.cp_list_url = in.readString();
        this.cps_path = in.readString();
        this.last_version = in.readString();
        this.last_version_v2 = in.readString();
        this.category_name = in.readString();
        this.rating_score = in.readDouble();
        this.popularity = in.readLong();
        this.isUpdate = in.readByte() != 0;
        this.isLocal = in.readByte() != 0;
        this.position = in.readInt();
        this.vip_book = in.readByte() != 0;
        this.group_id = in.readLong();
        this.free_chapter_count = in.readInt();
        this.firstsStartChapterIndex = in.readInt();
        this.rank_popularity = in.readInt();
        this.rank_score = in.readDouble();
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances. It always constructs a
     * plain NovelInfo, so an instance of a subclass written this way comes back as a NovelInfo
     * without the subclass fields. newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<NovelInfo> CREATOR = new Parcelable.Creator<NovelInfo>() {
        @Override
        public NovelInfo createFromParcel(Parcel source) {
            return new NovelInfo(source);
        }

        @Override
        public NovelInfo[] newArray(int size) {
            return new NovelInfo[size];
        }
    };
}
