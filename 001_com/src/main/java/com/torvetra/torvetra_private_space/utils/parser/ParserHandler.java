/*
 * Adapts SAX callbacks to the BaseInfo tree. startDocument makes a fresh root from the supplied
 * factory, and every later start, text and end event goes to whichever node the root currently
 * names as its parser. After parsing, getInfo returns that root.
 */
package com.torvetra.torvetra_private_space.utils.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * xml文件解析执行
 */
public class ParserHandler<T extends BaseInfo> extends DefaultHandler implements BaseInfoFectory<T> {

    // 保存XML解析的数据信息
    private T info;

    private String now_tag;

    //创建对应的工厂
    private BaseInfoFectory<T> mFectory;

    public ParserHandler(BaseInfoFectory<T> fectory){
        mFectory = fectory;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Each parse replaces the root, so a handler reused for several documents keeps only the
        // latest one.
        info = fectory();
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String tag, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, tag, qName, attributes);
        // Relies on startDocument having created info through a non-null factory.
        info.getParser().handleStartElement(tag, attributes);
        // 保存当前xml解析到的元素，在characters方法中使用
        now_tag = tag;
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        if (info != null) {
            // The text is trimmed, so runs made only of whitespace arrive as empty strings.
            String data = new String(ch, start, length).trim();
            info.getParser().setValue(now_tag, data);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (info != null) {
            info.getParser().handleEndElement(uri, localName, qName);
        }
        // Because the tag is cleared, text that follows an end tag and comes before the next start
        // tag is passed with a null tag.
        now_tag = null;
    }

    @Override
    public T fectory() {
        return mFectory != null ? mFectory.fectory() : null;
    }

    public T getInfo() {
        return info;
    }

    public BaseInfoFectory<T> getmFectory() {
        return mFectory;
    }

    public void setmFectory(BaseInfoFectory<T> mFectory) {
        this.mFectory = mFectory;
    }


}
