/*
 * Base of a tree of SAX nodes in which the root's parser field names the node that currently
 * receives events. A child constructor registers the new node as the root's parser, and a node's
 * matching end tag hands that role back to its parent. Nested elements are therefore routed by a
 * single lookup from the root. Subclasses decide what a start tag's attributes, its text and any
 * foreign child tags mean.
 */
package com.torvetra.torvetra_private_space.utils.parser;

import org.xml.sax.Attributes;

/**
 * xml解析的基类
 */
public abstract class BaseInfo {

    // 上一层数据类
    private BaseInfo parent;
    // 存储当前对象
    private BaseInfo parser;
    // 存储根节点
    private BaseInfo root;
    // 当前对象标签
    private String tag = "base";

    /**
     * A root is its own parent, so its end tag leaves the root itself as the parser.
     */
    public BaseInfo(){
        setParser(this);
        setParent(this);
        setRoot(this);
    }

    /**
     * The child's own parser field stays null; only the root's field is read during parsing.
     */
    public BaseInfo(BaseInfo baseInfo){
        setParent(baseInfo);
        setRoot(baseInfo.getRoot());
        getRoot().setParser(this);
    }

    public BaseInfo getParent() {
        return parent;
    }

    public void setParent(BaseInfo parent) {
        this.parent = parent;
    }

    public BaseInfo getRoot() {
        return root;
    }

    public void setRoot(BaseInfo root) {
        this.root = root;
    }

    public BaseInfo getParser() {
        return parser;
    }

    public void setParser(BaseInfo parser) {
        this.parser = parser;
    }

    /**
     * 开始标签的处理
     * @param localName
     * @param attributes
     */
    void handleStartElement(String localName, Attributes attributes) {
        // A start tag equal to this node's tag fills the node's own fields; any other tag is
        // handled as a child.
        if (localName.equals(getTag())) {
            parseAttributes(attributes);
        }else{
            handleChildElement(localName, attributes);
        }
    }

    /**
     * 结束标签的处理
     * @param uri
     * @param localName
     * @param qName
     */
    void handleEndElement(String uri, String localName, String qName) {
        if (localName.equals(getTag())) {
            getRoot().setParser(getParent());
        }
    }

    /**
     * 根据不同的标签进行不同处理
     * @param tag
     * @param data
     */
    abstract void setValue(String tag, String data);

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 标签属性的处理,不同标签继承该方法实现不同处理
     * @param attributes
     */
    abstract void parseAttributes(Attributes attributes);


    /**
     * 不同子类Handler实现不同处理
     * @param tagName
     * @param attributes
     */
    abstract void handleChildElement(String tagName, Attributes attributes);
}
