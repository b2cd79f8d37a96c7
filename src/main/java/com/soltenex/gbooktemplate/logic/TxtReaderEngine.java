/*
 * Splits a text asset, decoded as GB2312, into pages of screen-width lines for a reader view; all
 * positions are character offsets into the decoded text. Page reads take a slice either from an
 * in-memory cache window or by reopening the asset and skipping to the offset. staticLayout then
 * breaks the slice into lines by measured width, and the page's begin, end and bookmark offsets
 * are updated, with the previous values saved for Rollback. A background thread polls every five
 * seconds and refills the cache window around the bookmark, holding mCacheLock, which page reads
 * and indexOf also hold while they reopen the shared reader. OnPageChange must run before any page
 * read, because layout depends on the paint, width and line count it sets.
 */
package com.soltenex.gbooktemplate.logic;

import android.content.Context;
import android.graphics.Paint;

import com.soltenex.utils.GalStringUtil;
import com.soltenex.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class TxtReaderEngine extends ReadEngine {

	Context mContext;
	Paint mTextPaint;
	ArrayList<String> mLastPageTexts;
	ArrayList<String> mCurPageTexts;
	ArrayList<String> mNextPageTexts;
	int mCurPageBegin;//当前页的偏移位置
	int mCurPageEnd;//当前页末尾的偏移位置（刚好能显示完整一行）
	int mBookmarkOffset;//加上书签偏移量
	/**
	 * Copies of begin, end and bookmark taken at the start of each page read, so Rollback can
	 * return to the page shown before it.
	 */
	int mLastBegin;
	int mLastEnd;
	int mLastBookmarkOffset;
	int mWidth;
	int mHeight;
	int mRowspace;
	/**
	 * Number of text lines that fit on a page, set by calcMaxline.
	 */
	int mMaxline;
	String mFileString;
	/**
	 * Counted in decoded characters, not bytes, so it matches the offsets used everywhere else.
	 */
	int mFilelength;
	int mBookLength;
	final boolean ISREADSTREAM=true;
	final int DEFAULT_BUFFER_SIZE = 8192;
	/**
	 * The cache window holds up to 131072 characters; it is refilled when the bookmark comes
	 * within 8192 characters of either edge.
	 */
	final int CACHE_BUFFER_SIZE = DEFAULT_BUFFER_SIZE*16;
	final int CACHE_WARNNING_SIZE = DEFAULT_BUFFER_SIZE;//还距离底部多少个字的时候，提醒需要继续刷新缓存
	InputStreamReader mStreamReader;
	BufferedReader mBufferedReader;
	BufferedInputStream mBufferedInputStream;
	/**
	 * Text of the decoded book from mCacheBeginOffset (inclusive) to mCacheEndOffset (exclusive);
	 * both offsets start at 0, so the first poll always fills it.
	 */
	String mCacheBuffer;
	int mCacheBeginOffset;
	int mCacheEndOffset;
	Thread mCacheThread;
	boolean mCacheThreadRunning;
	/**
	 * Static, so all engine instances share one lock.
	 */
	static Object mCacheLock=new Object();
	
	/**
	 * Either 1 or 0. At 1 the last line of a page is repeated as the first line of the next page,
	 * because the end offset points at the start of that line.
	 */
	int isShowLastLine=1;

	private void init() {
		initStreamReader();
		// Counting reads the reader to its end; each later read reopens it through resetReader
		// before skipping.
		mFilelength=getStreamLength(mBufferedReader);
		if (mFilelength<=0) {
			closeStreamReader();
			copyFileToChache();
			initStreamReader();
			mFilelength=getStreamLength(mBufferedReader);
		}
		mLastPageTexts=new ArrayList<String>();
		mCurPageTexts=new ArrayList<String>();
		mNextPageTexts=new ArrayList<String>();
		
		mCacheThreadRunning=true;
		mCacheThread=new Thread(new Runnable() {
			public void run() {
				while (mCacheThreadRunning) {
					try {
						Thread.currentThread().sleep(5000);
						synchronized(mCacheLock){
							// Example: with the bookmark at 100000 and no cache yet, the window
							// start becomes 100000-65536=34464, and reading continues until about
							// 131072 characters or the end of the book.
							if ((mBookmarkOffset<mCacheBeginOffset+CACHE_WARNNING_SIZE)
									||(mBookmarkOffset>mCacheEndOffset-CACHE_WARNNING_SIZE)) {
								mCacheBeginOffset=mBookmarkOffset-CACHE_BUFFER_SIZE/2;
								mCacheBeginOffset=mCacheBeginOffset<0?0:mCacheBeginOffset;
								resetReader();
								mBufferedReader.skip(mCacheBeginOffset);
								LogUtil.Cal("finish skip");
								mCacheBuffer="";
								int cachesize=0;
								char[] cache=new char[DEFAULT_BUFFER_SIZE];
								int len=0;
								String tem;
								while ((len=mBufferedReader.read(cache))!=-1
										&&cachesize<CACHE_BUFFER_SIZE) {
									cachesize+=len;
									tem=new String(cache,0,len);
									mCacheBuffer=mCacheBuffer.concat(tem);
								}
								mCacheEndOffset=mCacheBeginOffset+cachesize;
								System.gc();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						mCacheThread=null;
						mCacheThreadRunning=false;
					}
				}
				mCacheThread=null;
			}
		});
        mCacheThread.start();
	}
	/**
	 * Adds up the character counts of successive reads until the end; after an IOException it
	 * returns the count reached so far.
	 */
	private int getStreamLength(Reader reader){
		int filesize=0;
		char[] buffer = new char[DEFAULT_BUFFER_SIZE];
		int length;
		try {
			while ((length = reader.read(buffer)) != -1) {
				filesize+=length;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return filesize;
	}
	
	/**
	 * Reads a whole asset in the given charset into one string; returns null if opening, reading
	 * or closing fails.
	 */
	public String readContentFormTextFile(String filename, String charsetName) {
		InputStream fis = null;
		BufferedReader br = null;
		String result = null;
		try {
			fis = mContext.getResources().getAssets().open(filename);
			br = new BufferedReader(new InputStreamReader(fis,
					Charset.forName(charsetName)));
			StringBuilder sb = new StringBuilder();
			String str = null;
			char[] charBuf = new char[DEFAULT_BUFFER_SIZE];
			int len;
			while ((len = br.read(charBuf)) != -1) {
				str = new String(charBuf, 0, len);
				sb.append(str);
			}
			result = sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				result = null;
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	public TxtReaderEngine(Context ct,String filename) throws IOException {
		super();
		mContext=ct;
		mBookName=filename;
		init();
	}
	
	/**
	 * Returns the rowspace passed in, not the value that calcMaxline adjusts.
	 */
	public int OnPageChange(Paint textPaint, int w, int h, int rowspace) {
		mTextPaint = textPaint;
		mWidth = w;
		mHeight = h;
		mRowspace = rowspace;
		calcMaxline();
		return rowspace;
	}

	/**
	 * Builds the page that ends at the current page's begin offset, so with overlap on, the
	 * current first line becomes that page's last line.
	 */
	public ArrayList<String> ReadLastPage() {
		try {
			mLastPageTexts=ReadLastPageByReader(mCurPageBegin);
			mCurPageTexts=mLastPageTexts;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mLastPageTexts;
	}

	/**
	 * Exceptions are swallowed, and the previous page list is returned unchanged.
	 */
	public ArrayList<String> ReadNextPage() {
		try {
			mCurPageTexts=ReadNextPageByReader(mCurPageEnd);
		} catch (Exception e) {
		}
		return mCurPageTexts;
	}
	/**
	 * Lays out again from the bookmark, the true start of the shown page, for example after the
	 * font or size changes.
	 */
	public ArrayList<String> ReadCurPage() {
		try {
			mCurPageTexts=ReadNextPageByReader(mBookmarkOffset);
		} catch (Exception e) {
		}
		return mCurPageTexts;
	}
	/**
	 * Number of characters read per page slice; calcMaxline replaces the default of 2048.
	 */
	int mPageContentSize=DEFAULT_BUFFER_SIZE/4;
	private void calcMaxline() {
		int lineh = (int) mTextPaint.getFontSpacing() + mRowspace;
		// Example: font spacing 32 plus rowspace 8 gives lineh 40; with height 830 that is 20
		// lines, and the spare 30 pixels add 30/20=1 to the row spacing.
		mMaxline = mHeight / lineh;
		int mod=mHeight%lineh;//取出用于显示上下空格
		mRowspace+=mod/mMaxline;
		// Estimates a page's capacity as lines times how many hyphen widths fit across. Example:
		// width 480 and a hyphen of 12 give 40 per line and 800 characters for 20 lines.
		mPageContentSize=(int)(mMaxline*(mWidth/mTextPaint.measureText("-")));
	}
	
	/**
	 * progress is a percentage of the book when isPercent is true, otherwise a raw character
	 * offset; returns null on any exception.
	 */
	public ArrayList<String> getPageTexts(float progress, boolean isPercent) {
		//返回progress百分比所在黄所的mMaxline行的文字
		if ((progress<0))
			progress=0;
		try {
			int offset;
			if (isPercent)
				offset=(int)(mFilelength*progress/100);
			else
				offset=(int)progress;
			mCurPageTexts=ReadNextPageByReader(offset);
			return mCurPageTexts;
		} catch (Exception e) {
			return null;
		}
	}
	
	@Override
	public float getReadProgress() {
		// Percentage truncated to two decimals: begin 12345 of 100000 gives 0.12345, then 1234,
		// then 12.34.
		float fpercent = mCurPageBegin * 1.0f / mFilelength;
		int percentint = (int) (fpercent * 10000);
		float percent = percentint / 100.0f;
		return percent;
	}
	
	@Override
	public void Rollback() {
		mCurPageBegin=mLastBegin;
		mCurPageEnd=mLastEnd;
		mBookmarkOffset=mLastBookmarkOffset;
		if (mListener != null)
			mListener.progressChange(getReadProgress());
	}
	
	@Override
	public int getCurrentOffset() {
		return mBookmarkOffset;
	}
	
	@Override
	public String getBookMark() {
		// The first line of the current page is used as the bookmark text.
		if (mCurPageTexts!=null&&mCurPageTexts.size()>0)
			return mCurPageTexts.get(0);
		else
			return null;
	}
	
	@Override
	public int getBookSize() {
		return mFilelength;
	}
	@Override
	public String getBookContent() {
		return mFileString;
	}
	
	/**
	 * Height from ascent to descent, rounded down.
	 */
	public int getFontHeight(Paint paint) {
		  Paint.FontMetrics fm = paint.getFontMetrics();
		  return (int) Math.floor(fm.descent - fm.ascent);
	}
	
	@Override
	public int getIsShowLastLine() {
		return isShowLastLine;
	}
	
	@Override
	public void setIsShowLastLine(int isShowLastLine) {
		this.isShowLastLine=isShowLastLine;
	}
	
	/**
	 * Lays out a page from mFileString one character at a time, measuring each candidate line, and
	 * stops at mMaxline lines or the end of the text.
	 */
	private ArrayList<String> ReadNextPageFromString(int lastPageend) throws IOException {
		ArrayList<String> pagetext = new ArrayList<String>();
		if (mFileString!=null) {
			LogUtil.beginCal("begin ReadNextPageFromString");
			mLastBegin=mCurPageBegin;
			mLastEnd=mCurPageEnd;//保存，后面用于回滚
			int maxOffset=mFileString.length();
			int cursor=lastPageend;
			String curline="";
			boolean firstlineenter=false;
			char ch;
			while ((pagetext.size() < mMaxline)&&(cursor < maxOffset)) {
				ch=mFileString.charAt(cursor++);
				if (ch=='\n') {
					if (pagetext.size()==0)//如果第一行就是空行,而没有为它添加一个空格的话,mCurPageBegin会计算错误
						firstlineenter=true;
					// The space stands in for the consumed '\n', so line lengths still add up to
					// the number of characters consumed.
					pagetext.add(curline+" ");//在换行处加上一个空格，为计算偏移提供使用
					mTextPaint.measureText(curline);
					curline="";
				} else {
					if (mTextPaint.measureText(curline + ch) > mWidth) {
						pagetext.add(curline);
						if (mTextPaint.measureText(curline)>440.0f)
							cursor--;//不至于太少的情况下，往左移一个字
						curline = "";
					} else
						curline = curline + ch;
				}
			}
			if (cursor>=maxOffset)
				pagetext.add(curline);//填补最后一页不够行数的情况
			mBookmarkOffset=lastPageend;
			mCurPageBegin=lastPageend+pagetext.get(0).length()*isShowLastLine;
			if (firstlineenter)
				 mCurPageBegin++;//第一行就是空行，需要多加一个换行符的偏差
			mCurPageEnd=cursor-pagetext.get(pagetext.size()-1).length()*isShowLastLine;
			if(mListener!=null)
				mListener.progressChange(getReadProgress());
			LogUtil.Cal("finish ReadNextPageFromString");
		}
		return pagetext;
	}
	
	/**
	 * Walks back from lastPagebegin until it has seen mMaxline newlines, lays the text out forward
	 * up to lastPagebegin, and keeps only the last mMaxline lines.
	 */
	private ArrayList<String> ReadLastPageFromString(int lastPagebegin) {
		ArrayList<String> pagetext = new ArrayList<String>();
		ArrayList<String> temList;
		if ((mFileString!=null)&&(lastPagebegin!=0)&&(mBookmarkOffset!=0)) {
			LogUtil.beginCal("begin ReadLastPageFromString");
			mLastBegin=mCurPageBegin;
			mLastEnd=mCurPageEnd;//保存，后面用于回滚
			int cursor=lastPagebegin-1;
			char ch=0;
			int newLineCount=0;
			while ((cursor > 0)&&(newLineCount < mMaxline)) {
				ch=mFileString.charAt(cursor--);
				if (ch=='\n') {//换行
					newLineCount++;
				}
			}
			String curline="";
			while (cursor < lastPagebegin) {
				ch=mFileString.charAt(cursor++);
				if (ch=='\n') {//换行
					pagetext.add(curline+" ");//在换行处加上一个空格，为计算偏移提供使用
					curline="";
				} else {
					if (mTextPaint.measureText(curline + ch) > mWidth) {
						pagetext.add(curline);
						cursor--;//往左移一个字
						curline = "";
					} else
						curline = curline + ch;
				}
			}
			if ((cursor>=lastPagebegin)&&(curline.length()>1)&&(ch!='\n')) {
				pagetext.add(curline);//填补最后一页不够行数的情况
			}
			
			int size=pagetext.size();
			int len=0;
			if (size>=mMaxline) {//拼出来的文字页如果不够一页,把游标放到0位置
				temList=new ArrayList<String>();
				for (int i = size-mMaxline; i < size; i++) {
					temList.add(pagetext.get(i));
					len+=pagetext.get(i).length();
				}
				mCurPageBegin=cursor-len+temList.get(0).length()*isShowLastLine;
				mBookmarkOffset=cursor-len;
				if (mCurPageBegin<0)
					mCurPageBegin=0;
				mCurPageEnd=cursor-pagetext.get(size-1).length()*isShowLastLine;//读完后，设置末尾偏移值
				LogUtil.Cal("finish ReadLastPageFromString");
				pagetext.clear();
				pagetext=temList;
				if(mListener!=null)
					mListener.progressChange(getReadProgress());
			} else {//不够一页，从头开始读
				try {
					pagetext.clear();
					pagetext=ReadNextPageFromString(0);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return pagetext;
	}
	
	/**
	 * Returns an empty list when the offset is at or past the end of the book.
	 */
	private ArrayList<String> ReadNextPageByReader(int lastPageend) throws IOException {
		ArrayList<String> pagetext = new ArrayList<String>();
		if (mBufferedReader!=null&&(lastPageend<mFilelength)) {
			LogUtil.beginCal("begin ReadNextPageByReader");
			mLastBegin=mCurPageBegin;
			mLastEnd=mCurPageEnd;//保存，后面用于回滚
			mLastBookmarkOffset=mBookmarkOffset;
			int cursor=lastPageend;
			String cacheString;
			synchronized(mCacheLock){
				// A hit needs the whole slice inside the window, so near a window edge the asset
				// is reopened and read directly.
				if (isInCache(lastPageend,mPageContentSize)) {
					cacheString=getCacheString(cursor, mPageContentSize);
					LogUtil.Cal("get text from cache");
				} else {
					resetReader();
					mBufferedReader.skip(cursor);
					char[] cache=new char[mPageContentSize];
					// read may return fewer characters than asked for, for example near the end of
					// the book.
					int result= mBufferedReader.read(cache);
					if (result==-1)
						return pagetext;
					cacheString=new String(cache,0,result);
					LogUtil.Cal("get text from inputstream");
				}
			}
			pagetext=staticLayout(mWidth,cacheString);
			
			if (pagetext.size()>mMaxline) {
				ArrayList<String> temList=new ArrayList<String>();
				for (int i = 0; i < mMaxline; i++) {
					temList.add(pagetext.get(i));
				}
				pagetext.clear();
				pagetext=temList;
			}
			
			mBookmarkOffset=lastPageend;
			mCurPageBegin=lastPageend+pagetext.get(0).length()*isShowLastLine;
			// Example: from 1000 with lines totalling 780 characters, a first line of 40 and a
			// last line of 38, begin is 1040 and end is 1742 when overlap is on; with overlap off
			// they are 1000 and 1780.
			mCurPageEnd=lastPageend+getStringArrayLength(pagetext)-pagetext.get(pagetext.size()-1).length()*isShowLastLine;
			if(mListener!=null)
				mListener.progressChange(getReadProgress());
			
			LogUtil.Cal("finish ReadNextPageByReader");
		}
		return pagetext;
	}
	
	/**
	 * Reads the slice of up to mPageContentSize characters that ends at lastPagebegin, lays it
	 * out, and keeps its last mMaxline lines as the previous page.
	 */
	private ArrayList<String> ReadLastPageByReader(int lastPagebegin) throws IOException {
		ArrayList<String> pagetext = new ArrayList<String>();
		ArrayList<String> temList;
		if ((mBufferedReader!=null)&&(lastPagebegin>0)&&(mBookmarkOffset!=0)) {
			LogUtil.beginCal("begin ReadLastPageByReader");
			mLastBegin=mCurPageBegin;
			mLastEnd=mCurPageEnd;//保存，后面用于回滚
			mLastBookmarkOffset=mBookmarkOffset;
			// Example: lastPagebegin 1500 with a slice size of 800 reads 700..1500; near the start
			// the slice is clamped at 0 and gets shorter.
			int cursor=lastPagebegin-mPageContentSize;
			cursor=cursor<0?0:cursor;
			int cachesize=lastPagebegin-cursor;
			
			String cacheString;
			synchronized(mCacheLock){
				if (isInCache(cursor,cachesize)) {
					cacheString=getCacheString(cursor, cachesize);
					LogUtil.Cal("get text from cache");
				} else {
					resetReader();
					mBufferedReader.skip(cursor);
					char[] cache=new char[cachesize];
					int result= mBufferedReader.read(cache);
					if (result==-1)
						return pagetext;
					cacheString=new String(cache,0,result);
					LogUtil.Cal("get text from inputstream");
				}
			}
			cursor+=cacheString.length();
			pagetext=staticLayout(mWidth,cacheString);
			int size=pagetext.size();
			
			if (size>=mMaxline) {//拼出来的文字页如果不够一页,把游标放到0位置
				temList=new ArrayList<String>();
				for (int i = pagetext.size()-mMaxline; i < size; i++) {
					temList.add(pagetext.get(i));
				}
				pagetext.clear();
				pagetext=temList;
				int pagelen=getStringArrayLength(pagetext);
				mCurPageBegin=cursor-pagelen+pagetext.get(0).length()*isShowLastLine;
				if (mCurPageBegin<0)
					mCurPageBegin=0;
				mBookmarkOffset=cursor-pagelen;
				mCurPageEnd=cursor-pagetext.get(mMaxline-1).length()*isShowLastLine;//读完后，设置末尾偏移值
				if(mListener!=null)
					mListener.progressChange(getReadProgress());
				LogUtil.Cal("finish ReadLastPageByReader");
			} else {//不够一页，从头开始读
				pagetext.clear();
				pagetext=ReadNextPageByReader(0);
			}
		}
		return pagetext;
		
	}
	
	/**
	 * Because staticLayout puts a space in place of each consumed '\n', this sum equals the number
	 * of source characters the lines cover.
	 */
	private int getStringArrayLength(ArrayList<String> pagetext) {
		int len=0;
		if ((pagetext!=null)&&pagetext.size()>0) {
			int size=pagetext.size();
			for (int i = 0; i < size; i++) {
				len+=pagetext.get(i).length();
			}
		}
		return len;
	}
	
	/**
	 * Each step asks breakText how many characters fit in mWidth. If a newline falls inside that
	 * run, the line stops there and the '\n' is consumed. Example: for "abc\ndefgh" with 6
	 * fitting, the first line is "abc " and the next starts at "d".
	 */
	public ArrayList<String> staticLayout(int weidth,String text) {
		ArrayList<String> al = new ArrayList<String>(mMaxline);
		CharSequence toMeasure = text;
		int end = toMeasure.length();
        int next = 0;
        float[] measuredWidth = { 0 };
        while (next < end) {
        	int bPoint=mTextPaint.breakText(toMeasure, next, end, true,mWidth,measuredWidth);
        	String substr=text.substring(next,next+bPoint);
        	int enterPosition=substr.indexOf('\n');
        	if (enterPosition>=0) {//readline
        		al.add(text.substring(next,next+enterPosition)+" ");
        		next+=enterPosition+1;
        	}
        	else {
        		al.add(substr);
        		next+=bPoint;
        	}
        }
        return al;
	}
	
	@Override
	public int indexOf(String kwStr,int start) {
		int index=-1;
		synchronized(mCacheLock){
		try {
			resetReader();
			mBufferedReader.skip(start);
			char[] cache=new char[CACHE_BUFFER_SIZE/2];
			int offset=0;
			int len;
			while (index<0) {
				len=mBufferedReader.read(cache);
				if (len==-1)
					return -1;
				String cacheString=new String(cache,0,len);
				index=cacheString.indexOf(kwStr);
				if (index>=0)
					return index+start+offset;
				offset+=len;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		}
		return index;
		
	}
	
	/**
	 * A BufferedReader cannot move backward, so the asset is reopened for every random access.
	 */
	private void initStreamReader(){
		try {
			InputStream inputStream = mContext.getResources().getAssets().open(mBookName);
			mStreamReader=new InputStreamReader(inputStream,"gb2312");
			
			mBufferedReader = new BufferedReader(mStreamReader,32768);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
	
	/**
	 * Copies the asset into a soltenex folder on external storage when that folder exists,
	 * otherwise into the app cache directory.
	 */
	private void copyFileToChache() {
		try {
			String filename=GalStringUtil.getSDPath()+"/soltenex/";
			if (GalStringUtil.isFolderExists(filename)) {
				filename+=mBookName;
			} else {
				filename=mContext.getCacheDir()+"/"+mBookName;
			}
			GalStringUtil.copyAssetsFile(mContext, mBookName,filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The range end must fall strictly before the window end. Example: in a window 34464..165536,
	 * offset 165000 with length 800 is a miss.
	 */
	private boolean isInCache(int offset,int len) {
		boolean res=false;
		if ((offset>=mCacheBeginOffset)&&(offset+len<mCacheEndOffset))
			res=true;
		return res;
	}
	/**
	 * Converts the absolute offset to a position inside mCacheBuffer.
	 */
	private String getCacheString(int offset,int len) {
		offset=offset-mCacheBeginOffset;
		return mCacheBuffer.substring(offset, offset+len);
	}
	
	private void closeStreamReader() {
		try {
			if (mBufferedReader!=null)
				mBufferedReader.close();
			if(mStreamReader!=null)
				mStreamReader.close();
			System.gc();
		} catch (IOException e) {
			e.printStackTrace();
		}
	};
	
	@Override
	public void closeBook() {
		mFileString="";
		closeStreamReader();
		
		mCacheThreadRunning=false;
		try {
			mTextPaint=null;
			mContext=null;
			mCacheBuffer="";
			System.gc();
		} catch (Exception e) {
			LogUtil.e("closeBook "+e.toString());
		}
		
		if (mLastPageTexts!=null)
			mLastPageTexts.clear();
		if (mCurPageTexts!=null)
			mCurPageTexts.clear();
		if (mNextPageTexts!=null)
			mNextPageTexts.clear();
	}

	/**
	 * Each random access in this class calls this first and then skips forward to the target
	 * offset.
	 */
	private void resetReader() {
			closeStreamReader();
			initStreamReader();
	}
}
