/*
 * Loads the book catalogue XML from the app's assets into an Ebooks object in one of two ways.
 * parse walks the file with a pull parser and reads only the attributes of the ebook start tag.
 * getBooksFromXml builds a DOM and reads child elements, then each book with its chapters. For
 * each book it also asks BookMarkActivity for a stored bookmark to mark the book as read. Both
 * methods print and swallow I/O and parser exceptions, so they return whatever was built before
 * the failure.
 */
package com.soltenex.gbooktemplate.parse;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.soltenex.gbooktemplate.BookMarkActivity;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParse {
	/**
	 * Tag and attribute names shared by both parsers: parse reads them as attributes of the root
	 * tag, getBooksFromXml as element names.
	 */
	String EBOOK = "ebook";
	String APPTITLE = "appTitle";
	String COVERIMG = "coverImg";
	String DESCRIPTION = "appDescription";
	String BOOKCOUNT = "bookCount";
	String BOOKS = "books";
	String BOOK = "book";
	Context mContext = null;
	public XmlParse(Context con) {
		mContext = con;
	}
	/**
	 * Returns null when no ebook start tag is seen or an error occurs before one; otherwise the
	 * last ebook tag found wins.
	 */
	public Ebooks parse(String xmlPath) {
		Ebooks ebook=null;
		XmlPullParser xmlParser =Xml.newPullParser();
		try {
			InputStream  is =mContext.getResources().getAssets().open(xmlPath);
			xmlParser.setInput(is, "utf-8");
			 int evtType = xmlParser.getEventType();
			  String tagName;
			  // Events advance only through next() at the bottom of the loop, so every case must
			  // break rather than return or continue.
			  while(evtType != XmlPullParser.END_DOCUMENT) {
				  switch(evtType) {
				  case XmlPullParser.START_TAG:
					  tagName = xmlParser.getName();
					  if(tagName.equalsIgnoreCase(EBOOK)) {
						  ebook = new Ebooks();
						  ebook.setAppTitle(xmlParser.getAttributeValue(null, APPTITLE));
						  ebook.setAppDesc(xmlParser.getAttributeValue(null, DESCRIPTION));
						  ebook.setDrawableUrl(xmlParser.getAttributeValue(null, COVERIMG));
						  // A missing or non-numeric bookCount attribute makes parseInt throw
						  // NumberFormatException, which none of the catch clauses handle.
						  ebook.setNum(Integer.parseInt(xmlParser.getAttributeValue(null,BOOKCOUNT)));
					  }else if(ebook!=null) {
						  if(tagName.equalsIgnoreCase(BOOKS)) {
						  }
						  if(tagName.equalsIgnoreCase(BOOKS)) {
						  }
					  }
					  break;
				case XmlPullParser.END_TAG:
					break;				  
				  }
				  evtType = xmlParser.next();
			  }
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ebook;
	}
	
	/**
	 * Unlike parse, this always returns a non-null Ebooks, possibly half-filled if an IOException,
	 * SAXException or ParserConfigurationException cut it short; a missing element instead throws
	 * a NullPointerException out of the method.
	 */
	public Ebooks getBooksFromXml(String fileName) {
		Ebooks ebook = new Ebooks();
		InputStream iS = null;
		DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();  
		try {
			DocumentBuilder builder=dbf.newDocumentBuilder();
			iS =mContext.getResources().getAssets().open(fileName);
			 Document   dom=builder.parse(iS);  
			 Element root=dom.getDocumentElement();
			 Log.d("test",root.getElementsByTagName(APPTITLE).item(0).getFirstChild().getNodeValue());
			 // getElementsByTagName searches all descendants, so item(0) is the first matching
			 // element anywhere in the document, and getFirstChild is its text node.
			 ebook.setAppTitle(root.getElementsByTagName(APPTITLE).item(0).getFirstChild().getNodeValue());
			 ebook.setDrawableUrl(root.getElementsByTagName(COVERIMG).item(0).getFirstChild().getNodeValue());
			 ebook.setNum(Integer.parseInt(root.getElementsByTagName(BOOKCOUNT).item(0).getFirstChild().getNodeValue()));
			 ebook.setAdid(root.getElementsByTagName("adId").item(0).getFirstChild().getNodeValue());
			 ebook.setAdsecret(root.getElementsByTagName("adPassword").item(0).getFirstChild().getNodeValue());
			 ebook.setDownloadUrl(root.getElementsByTagName("downloadUrl").item(0).getFirstChild().getNodeValue());
			 NodeList books=root.getElementsByTagName(BOOK);
			 // Books are appended in document order, so list index i matches the i-th book
			 // element.
			 for(int  i=0;i<books.getLength();i++) {
				 Book book = new Book();
				 Element ebookE=(Element)books.item(i);		 
				 Element name = (Element)ebookE.getElementsByTagName("title").item(0);
				 book.setBookname(name.getFirstChild().getNodeValue());
				 Element author =(Element)ebookE.getElementsByTagName("author").item(0);
				 book.setAuthor(author.getFirstChild().getNodeValue());
				 Element des =(Element)ebookE.getElementsByTagName("description").item(0);
				 book.setDesString(des.getFirstChild().getNodeValue());
				 Element imgUrl =(Element)ebookE.getElementsByTagName("bookCoverIcon").item(0);
				 book.setImgUrlString(imgUrl.getFirstChild().getNodeValue());
				 Element filePath =(Element)ebookE.getElementsByTagName("contentTextFile").item(0);
				 book.setFilePath(filePath.getFirstChild().getNodeValue());
				 Element wordsnum =(Element)ebookE.getElementsByTagName("wordCount").item(0);
				 book.setWordsnum(Integer.parseInt(wordsnum.getFirstChild().getNodeValue()));
				 
				// Chapter offsets are parsed as ints and kept in document order; a non-numeric
				// offset throws NumberFormatException.
				NodeList chapterList = ebookE.getElementsByTagName("chapter");
				for(int j=0;j<chapterList.getLength();j++){
					Chapter chapter = new Chapter();
					Element chapterE = (Element )chapterList.item(j);
					Element chaptername = (Element)chapterE.getElementsByTagName("name").item(0);
					chapter.setName(chaptername.getFirstChild().getNodeValue());
					Element offset =(Element)chapterE.getElementsByTagName("offset").item(0);
					chapter.setOffset(Integer.parseInt(offset.getFirstChild().getNodeValue()));
					book.getChapters().add(chapter);
				}
				// A stored bookmark value of -1 means none exists, so any other value flags the
				// book as already read.
				if(BookMarkActivity.getStoreBookMark(mContext, book.getBookname())!=-1) {
					book.setReaded(true);
				}
				ebook.getBooklist().add(book);
			 }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}  finally {
			try {
				if(iS!=null) {
					iS.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ebook;
	}
	
}
