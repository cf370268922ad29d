/*
 * Declares the abstract contract for one puzzle's saved progress. It covers identity and text
 * fields, date values held as strings, counters for level, grid position, play time and points,
 * and the canvas view state. Lifecycle actions are start, reset, restart and complete. Every
 * member is abstract, so all storage and behavior live in subclasses.
 */
package app.db;

import app.account.PuzzleItem;

public abstract class PuzzleProgress implements PuzzleItem {
    
    public abstract int getPuzzleId();
    
    public abstract String getTitle();
    
    public abstract String getStartDate();
    
    public abstract String getLastOpenDate();
    
    public abstract String getUpdatedDate();
    
    public abstract String getEndDate();
    
    public abstract String getDifficulty();
    
    public abstract String getStatus();
    
    public abstract String getSyncStatus();
    
    public abstract int getLevel();
    
    public abstract int getRow();
    
    public abstract int getCol();
    
    public abstract int getPlaytime();
    
    public abstract int getFirstPlaytime();
    
    public abstract int getLastPlaytime();
    
    public abstract int getTopPlaytime();
    
    public abstract int getPoint();
    
    public abstract String getCell();
    
    public abstract String getEdit();
    
    public abstract String getType();
    
    public abstract String getDisplayNo();
    
    public abstract String getColor();
    
    public abstract String getComment();
    
    /**
     * The view-state getters return boxed Integer and Float, so callers must handle null. The
     * matching setters take primitives, so they can never write null back.
     */
    public abstract Integer getPositionX();
    
    public abstract Integer getPositionY();
    
    public abstract Float getScale();
    
    public abstract int getBackground();
    
    public abstract void setPositionX(int positionX);
    
    public abstract void setPositionY(int positionY);
    
    public abstract void setScale(float scale);
    
    public abstract void setEdit(String edit);
    
    public abstract void setSyncStatus(String syncStatus);
    
    public abstract void setPlaytime(int playtime);
    
    public abstract int getCompleteCount();
    
    public abstract int getVideoExceeded();
    
    /**
     * Returns a boolean result to the caller, unlike start, reset and restart, which return
     * nothing.
     */
    public abstract boolean complete();
    public abstract void setVideoExceeded(int videoExceeded);
    
    public abstract void start();
    
    public abstract void reset();
    
    public abstract void restart();
}
