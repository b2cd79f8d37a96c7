/*
 * Abstract reader over a book's text: subclasses supply pages as lists of lines, progress,
 * offsets, search, bookmark and repagination for a given Paint and view size, while the base keeps
 * the book name and one listener.
 */
package com.soltenex.gbooktemplate.logic;

import android.graphics.Paint;

import java.util.ArrayList;

public abstract class ReadEngine {

    public static interface ReadProgressListener {
        void progressChange(float progress); // 进度改变的消息

        void chapterchage(String chapter);  // 章节改变的消息
    }

    protected String mBookName; // 书籍名称
    /**
     * Holds one listener at a time; the base class never calls it, so any progress or chapter
     * notices come from subclasses.
     */
    protected ReadProgressListener mListener;

    public abstract ArrayList<String> ReadLastPage();

    public abstract ArrayList<String> ReadCurPage();

    public abstract ArrayList<String> ReadNextPage();

    public abstract float getReadProgress();

    public String getBookName() {
        return mBookName;
    }

    public abstract void closeBook();

    public int getCurrentOffset() {
        // Subclasses that do not override this always report offset 0.
        return 0;
    }

    public abstract int getBookSize();

    public abstract int OnPageChange(Paint paint, int width, int height, int lineHeight);

    public abstract void Rollback();

    public abstract int indexOf(String text, int fromIndex);

    public abstract ArrayList<String> getPageTexts(float progress, boolean isShowLastLine);

    public abstract String getBookContent();

    public abstract String getBookMark();

    public abstract int getIsShowLastLine();

    public abstract void setIsShowLastLine(int isShowLastLine);


    public ReadProgressListener getmListener() {
        return mListener;
    }

    public void setmListener(ReadProgressListener mListener) {
        // Replaces any earlier listener; passing null clears it.
        this.mListener = mListener;
    }
}
