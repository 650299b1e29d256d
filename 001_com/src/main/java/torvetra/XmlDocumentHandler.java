/*
 * Adapts SAX callbacks to a tree of XmlElementHandler nodes. At document start it asks the Factory
 * for a root node. It then forwards each element start, text chunk and element end to the node
 * that root returns from getCurrent(). The name of the last started element is kept so text can be
 * labelled with it, and cleared at each end. After parsing, getCurrentNode returns the root built
 * for that document.
 */
package torvetra;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Android SAX解析XML基类
 */
public class XmlDocumentHandler<T extends XmlElementHandler> extends DefaultHandler implements Factory {
    private String currentElementName;//当前解析节点名字
    private T currentNode;//当前解析节点
    private Factory<T> listener;//监听器

    public XmlDocumentHandler(Factory<T> listener) {
        this.listener = listener;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A new root is made for each document, so reusing this handler for another parse replaces
        // the previous result.
        currentNode = newNode();
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        currentNode.getCurrent().dispatchStart(localName, attributes);
        this.currentElementName = localName;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        if (currentNode != null) {
            // SAX may split one text run across several characters calls, and trimming turns
            // whitespace-only chunks into empty strings. handleText can therefore receive pieces
            // and empty text.
            String text = new String(ch,start,length).trim();
            currentNode.getCurrent().handleText(currentElementName,text);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (currentNode != null) {
            currentNode.getCurrent().handleEnd(uri, localName, qName);
        }
        // Cleared so text after a closing tag, such as whitespace before the next sibling, is
        // passed with a null element name.
        currentElementName = null;
    }

    public T newNode() {
        return listener != null ? listener.create() : null;
    }

    public T getCurrentNode() {
        return currentNode;
    }

    public Factory<T> getListener() {
        return listener;
    }

    public void setListener(Factory<T> listener) {
        this.listener = listener;
    }

    /**
     * Satisfies the raw Factory interface by delegating to newNode, so this handler can be passed
     * wherever a Factory is expected.
     */
    @Override
    public Object create() {
        return newNode();
    }


}
