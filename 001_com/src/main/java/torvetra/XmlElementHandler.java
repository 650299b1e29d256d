/*
 * Base for a tree of SAX element handlers that share one root. The root tracks which handler is
 * current, each child's constructor makes itself current, and handleEnd hands control back to the
 * parent when the handler's own element closes. dispatchStart sends this handler's own tag to
 * handleRootStart and any other tag to handleStartElement.
 */
package torvetra;

import org.xml.sax.Attributes;

/**
 * XML元素处理器以组拼装模式进行分析
 */
public abstract class XmlElementHandler {

	private String name = "base";
	private XmlElementHandler current;

	private XmlElementHandler parent;
	private XmlElementHandler root;

	public XmlElementHandler() {
		setCurrent(this);
		setParent(this);
		setRoot(this);
	}

	/**
	 * After this, getRoot().getCurrent() returns the new child until handleEnd sets it back to the
	 * parent.
	 */
	public XmlElementHandler(XmlElementHandler parent) {
		setParent(parent);
		setRoot(parent.getRoot());
		getRoot().setCurrent(this);
	}

	public XmlElementHandler getParent() {
		return parent;
	}

	public void setParent(XmlElementHandler parent) {
		this.parent = parent;
	}

	public XmlElementHandler getRoot() {
		return root;
	}

	public void setRoot(XmlElementHandler root) {
		this.root = root;
	}

	public XmlElementHandler getCurrent() {
		return current;
	}

	public void setCurrent(XmlElementHandler current) {
		this.current = current;
	}

	void dispatchStart(String uri, Attributes attributes) {
		if (uri.equals(getName())) {
			handleRootStart(attributes);
		} else {
			handleStartElement(uri, attributes);
		}

	}

	abstract void handleRootStart(Attributes attributes);

	abstract void handleStartElement(String uri, Attributes attributes);

	/**
	 * Only the closing tag of this handler's own name moves control: a handler named apps ignores
	 * </app>, and on </apps> it makes its parent current.
	 */
	void handleEnd(String ns, String name, String content) {
		if (name.equals(getName())) {
			getRoot().setCurrent(getParent());
		}
	}

	abstract void handleText(String ns, String content);

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
