/*
 * Maps one row of the campaign_puzzle table through Orma and one JSON object through Gson, and
 * carries a player's progress on that puzzle. Server-given content such as cell, color, grid size
 * and campaign labels is final, while status, the edit string, view position and play-time
 * counters change through start, complete, restart and reset. The two-argument constructor merges
 * freshly downloaded content with stored progress. complete keeps the best time and marks the row
 * for upload.
 */
package com.fenrevik.coloring.database;

import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.Column;
import com.github.gfx.android.orma.annotation.Getter;
import com.github.gfx.android.orma.annotation.PrimaryKey;
import com.github.gfx.android.orma.annotation.Setter;
import com.github.gfx.android.orma.annotation.Table;
import com.google.gson.annotations.SerializedName;
import app.db.PuzzleProgress;
import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;
import app.prefs.AppUtils;

import java.io.Serializable;
import java.util.Calendar;

import timber.log.Timber;

@Table("campaign_puzzle")
public class CampaignPuzzle extends PuzzleProgress implements Serializable {
    /**
     * Supplied by the server rather than generated, and also returned by getPuzzleId.
     */
    @PrimaryKey(auto = false)
    @Column(value = "campaign_puzzle_id", indexed = true)
    @SerializedName("campaign_puzzle_id")
    private final int campaignPuzzleId;
    @Column(value = "campaign_prize_id", indexed = true)
    @SerializedName("campaign_prize_id")
    private final int campaignPrizeId;
    @Column(value = "campaign_name", indexed = true)
    @SerializedName("campaign_name")
    private final String campaignName;
    @Column(value = "list_title", indexed = true)
    @SerializedName("list_title")
    private final String listTitle;
    @Column(value = "list_comment", indexed = true)
    @SerializedName("list_comment")
    private final String listComment;
    @Column(value = "list_image", indexed = true)
    @SerializedName("list_image")
    private final String listImage;
    @Column(value = "puzzle_type", indexed = true)
    @SerializedName("puzzle_type")
    private final String type;
    @Column(value = "level", indexed = true)
    @SerializedName("level")
    private final int level;
    /**
     * defaultExpr lets SQLite store zero when an insert leaves this column out.
     */
    @Column(value = "point", defaultExpr = "0")
    @SerializedName("point")
    private final int point;
    @Column("cell")
    @SerializedName("cell")
    private final String cell;
    @Column("title")
    @SerializedName("title")
    private final String title;
    @Column("comment")
    @SerializedName("comment")
    private final String comment;
    @Column("row_num")
    @SerializedName("row_num")
    private final int row;
    @Column("col_num")
    @SerializedName("col_num")
    private final int col;
    @Column("background_type")
    @SerializedName("background_type")
    private final int background;
    @Column("video_exceeded")
    @SerializedName("video_exceeded")
    private int videoExceeded = 0;
    @Column("color")
    @SerializedName("color")
    private final String color;
    /**
     * New objects start unplayed and already synced, so nothing is queued for upload until
     * complete marks them UNSYNC.
     */
    @Column(value = "status", indexed = true)
    @SerializedName("status")
    private String status = PlayStatus.NOT_PLAY.getCode();
    @Column(value = "sync_status", indexed = true)
    @Nullable
    @SerializedName("sync_status")
    private String syncStatus = SyncStatus.COMPLETED.getCode();
    @Nullable
    @Column(value = "scale")
    @SerializedName("scale")
    private Float scale = 0.0f;
    @Nullable
    @Column(value = "position_x")
    @SerializedName("position_x")
    private Integer positionX = 0;
    @Nullable
    @Column(value = "position_y")
    @SerializedName("position_y")
    private Integer positionY = 0;
    @Column(value = "play_time")
    @SerializedName("play_time")
    private int playtime = 0;
    /**
     * Column names here use playtime while the JSON keys use play_time, so renaming one side
     * affects only that mapping.
     */
    @Column(value = "last_playtime", defaultExpr = "0")
    @SerializedName("last_play_time")
    private int lastPlaytime = 0;
    @Column(value = "first_playtime", defaultExpr = "0")
    @SerializedName("first_play_time")

    private int firstPlaytime = 0;
    @Column(value = "top_playtime", defaultExpr = "0")
    @SerializedName("top_play_time")
    private int topPlaytime = 0;
    @Column(value = "complete_count", defaultExpr = "0")
    @SerializedName("complete_count")
    private int completeCount = 0;
    /**
     * Holds the player's partial coloring; empty means no progress, and reset or start on a
     * completed puzzle fill it with the full cell data.
     */
    @Column(value = "edit")
    @SerializedName("edit")
    private String edit = "";
    @Column(value = "start_datetime")
    @SerializedName("start_datetime")
    private String startDate = "";
    @Column(value = "end_datetime")
    @SerializedName("end_datetime")
    private String endDate = "";
    @Nullable
    @Column(value = "last_open_datetime", indexed = true)
    @SerializedName("last_open_datetime")
    private String lastOpenDate;
    @Nullable
    @Column(value = "updated_datetime", indexed = true)
    @SerializedName("updated_datetime")
    private String updatedDate;

    /**
     * Orma builds rows through this constructor. lastPlaytime is first zeroed and then overwritten
     * by its argument, so the argument wins. A null color becomes an empty string, while the other
     * nullable values are kept as given.
     */
    @Setter
    public CampaignPuzzle(int campaignPuzzleId, int campaignPrizeId, String campaignName, String listTitle, String listComment, String listImage, String type, String status, @Nullable String syncStatus, int level, String cell, int point, String edit, String title, String comment, int row, int col, int background, int videoExceeded, String color, @Nullable Float scale, @Nullable Integer positionX, @Nullable Integer positionY, int lastPlaytime, int firstPlaytime, int topPlaytime, int completeCount, int playtime, String startDate, String endDate, @Nullable String lastOpenDate, @Nullable String updatedDate) {
        this.campaignPuzzleId = campaignPuzzleId;
        this.campaignPrizeId = campaignPrizeId;
        this.campaignName = campaignName;
        this.listTitle = listTitle;
        this.listComment = listComment;
        this.listImage = listImage;
        this.type = type;
        this.status = status;
        this.level = level;
        this.point = point;
        this.lastPlaytime = 0;
        this.playtime = playtime;
        this.startDate = startDate;
        this.endDate = endDate;
        this.syncStatus = syncStatus;
        this.edit = edit;
        this.title = title;
        this.comment = comment;
        this.row = row;
        this.col = col;
        this.background = background;
        this.videoExceeded = videoExceeded;
        this.color = color != null ? color : "";
        this.cell = cell;
        this.scale = scale;
        this.positionX = positionX;
        this.positionY = positionY;
        this.lastPlaytime = lastPlaytime;
        this.firstPlaytime = firstPlaytime;
        this.topPlaytime = topPlaytime;
        this.completeCount = completeCount;
        this.lastOpenDate = lastOpenDate;
        this.updatedDate = updatedDate;
    }

    /**
     * Content fields come from base and progress fields from progress; scale and positions are
     * taken from neither and keep their field defaults of 0.0f, 0 and 0, so a merged puzzle starts
     * with zero zoom and position.
     */
    public CampaignPuzzle(CampaignPuzzle progress, CampaignPuzzle base) {
        campaignPuzzleId = base.campaignPuzzleId;
        campaignPrizeId = base.campaignPrizeId;
        campaignName = base.campaignName;
        listTitle = base.listTitle;
        listComment = base.listComment;
        listImage = base.listImage;

        type = base.type;
        point = base.point;
        level = base.level;
        cell = base.cell;
        title = base.title;
        comment = base.comment;
        row = base.row;
        col = base.col;
        background = base.background;
        videoExceeded = base.videoExceeded;
        color = base.color;

        playtime = progress.playtime;
        startDate = progress.startDate;
        endDate = progress.endDate;
        status = progress.status;
        syncStatus = progress.syncStatus;
        lastPlaytime = progress.lastPlaytime;
        firstPlaytime = progress.firstPlaytime;
        topPlaytime = progress.topPlaytime;
        completeCount = progress.completeCount;
        lastOpenDate = progress.lastOpenDate;
        updatedDate = progress.updatedDate;

        // The saved edit survives only when type, cell, color, row and col all match; if base has
        // row 20 and progress row 18, edit becomes empty so a coloring made for the old grid is
        // not applied to the new one.
        if (base.type.equals(progress.type) && base.cell.equals(progress.cell)
                && base.color.equals(progress.color) && base.row == progress.row
                && base.col == progress.col) {
            edit = progress.edit;
        } else {
            edit = "";
        }
    }

    @Override
    @Getter("complete_count")
    public int getCompleteCount() {
        return this.completeCount;
    }

    @Override
    @Nullable
    @Getter("updated_datetime")
    public String getUpdatedDate() {
        return this.updatedDate;
    }

    @Override
    @Getter("top_playtime")
    public int getTopPlaytime() {
        return this.topPlaytime;
    }

    public int getCampaignPuzzleId() {
        return this.campaignPuzzleId;
    }

    @Override
    @Getter("end_datetime")
    public String getEndDate() {
        return this.endDate;
    }

    public int getCampaignPrizeId() {
        return this.campaignPrizeId;
    }

    public String getListTitle() {
        return this.listTitle;
    }

    public String getListComment() {
        return this.listComment;
    }

    public String getListImage() {
        return this.listImage;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getCell() {
        return this.cell;
    }

    public String getCampaignName() { return this.campaignName;}

    @Override
    public String getComment() {
        return this.comment;
    }

    @Override
    public int getRow() {
        return this.row;
    }

    @Override
    public int getCol() {
        return this.col;
    }

    @Override
    public int getBackground() {
        return this.background;
    }

    @Override
    public int getVideoExceeded() {
        return this.videoExceeded;
    }

    @Override
    public String getColor() {
        return this.color;
    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Nullable
    @Override
    public String getSyncStatus() { return this.syncStatus; }

    @Override
    public int getPoint() {
        return this.point;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public String getDisplayNo() {
        // Campaign puzzles carry no display number or difficulty, so both come back as empty
        // strings.
        return "";
    }

    @Override
    public String getDifficulty() {
        return "";
    }

    @Override
    public int getPuzzleId() {
        return this.campaignPuzzleId;
    }

    @Override
    public String getEdit() {
        return this.edit;
    }

    @Nullable
    @Override
    public Float getScale() {
        return this.scale;
    }

    @Nullable
    @Override
    public Integer getPositionX() {
        return this.positionX;
    }

    @Nullable
    @Override
    public Integer getPositionY() {
        return this.positionY;
    }

    @Override
    public int getPlaytime() {
        return this.playtime;
    }

    @Override
    @Getter("start_datetime")
    public String getStartDate() {
        return this.startDate;
    }

    @Override
    @Getter("first_playtime")
    public int getFirstPlaytime() {
        return this.firstPlaytime;
    }

    @Override
    @Getter("last_playtime")
    public int getLastPlaytime() {
        return this.lastPlaytime;
    }

    @Nullable
    @Override
    @Getter("last_open_datetime")
    public String getLastOpenDate() {
        return this.lastOpenDate;
    }

    @Override
    public void reset() {
        // Marks the puzzle done with edit set to the full cell data, clears zoom and position, and
        // sets playtime back to the best time.
        status = PlayStatus.COMPLETED.getCode();
        edit = cell;
        scale = 0f;
        positionX = 0;
        positionY = 0;
        playtime = topPlaytime; // reset playtime as top
    }

    @Override
    public void start() {
        // This local shadows the status field, which is updated below through this.status.
        PlayStatus status = PlayStatus.fromCode(this.status);
        // Only a first start records startDate and clears edit; a completed puzzle reopens with
        // edit equal to cell, and PLAYING or REPLAYING keep their edit. lastOpenDate is stamped in
        // every case.
        if (status == PlayStatus.NOT_PLAY) {
            this.status = PlayStatus.PLAYING.getCode();
            edit = "";
            startDate = AppUtils.formatDate(Calendar.getInstance().getTime());
        } else if (status == PlayStatus.COMPLETED) {
            edit = cell;
        }
        lastOpenDate = AppUtils.formatDate(Calendar.getInstance().getTime());
    }

    /**
     * Returns true only when this run beats an earlier best time; the first completion never
     * counts as a record.
     */
    @Override
    public boolean complete() {
        ++completeCount;
        status = PlayStatus.COMPLETED.getCode();
        syncStatus = SyncStatus.UNSYNC.getCode();
        edit = "";
        scale = 0f;
        positionX = positionY = 0;
        // lastPlaytime keeps the real time of this run before playtime may be replaced by the best
        // time below.
        lastPlaytime = playtime;
        Timber.d("completeCount:%d playtime:%d", completeCount, playtime);
        // On the first completion firstPlaytime and topPlaytime both take this run's time and
        // endDate is stamped; later completions leave endDate unchanged.
        if (completeCount == 1) {
            firstPlaytime = playtime;
            topPlaytime = playtime;
            endDate = AppUtils.formatDate(Calendar.getInstance().getTime());
        }
        boolean newRecord = false;
        // First run of 120 sets top to 120, then 120 > 120 fails and false is returned. A later
        // run of 90 lowers top to 90 and returns true; a run of 150 keeps top at 90 and sets
        // playtime back to 90, so playtime ends equal to the best either way.
        if (topPlaytime > playtime) {
            topPlaytime = playtime;
            newRecord = true;
        } else {
            playtime = topPlaytime;
        }
        return newRecord;
    }

    @Override
    public void restart() {
        // Starts a replay from a blank canvas and zero time while completeCount, topPlaytime and
        // the dates stay, so the next complete compares the replay against the earlier best.
        status = PlayStatus.REPLAYING.getCode();
        edit = "";
        scale = 0f;
        positionX = positionY = 0;
        playtime = 0;
    }

    @Override
    public void setVideoExceeded(int videoExceeded) {
        this.videoExceeded = videoExceeded;
    }

    @Override
    public void setSyncStatus(@Nullable String syncStatus) {
        this.syncStatus = syncStatus;
    }

    @Override
    public void setEdit(String edit) {
        this.edit = edit;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    @Override
    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    @Override
    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }
}
