/*
 * Loads and saves a form layout as XML. readXmlFile turns each panel element into a PanelItem and
 * each child element into a form item chosen by its tag. saveXMLFile rebuilds a new document from
 * those same PanelItems and overwrites the file. m_tabs is the shared state: reading clears and
 * refills it, callers edit the pages it holds, and saving walks it in order. setFile must be
 * called before either. Name, bounds and group are handled for every item by readItem and add, so
 * reading and writing stay symmetric.
 */
package com.braleria.model.formItems;

import java.io.File;
import java.util.Vector;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 表单 XML 文件: &lt;form&gt; 下每页一个 &lt;panel no title width height image&gt;, 页内元素
 * &lt;field&gt; &lt;text&gt; &lt;image&gt; &lt;table&gt;(&lt;col name show/&gt;) &lt;tree&gt;, 都有 name x y width height group.
 */
public class FormFile {
    /**
     * Serves as both the client-property key for an item's group number and the XML attribute
     * name; FormItem.setFieldGroup stores the group under the same key.
     */
    static final String GROUP = "group";

    private File m_file;
    /**
     * Pages in file order; a position in this list is not the page number stored in each
     * PanelItem.
     */
    private Vector m_tabs = new Vector(2);

    public FormFile() {
    }

    /** 第 index 页, 没有时为 null */
    public PanelItem getTab(int index) {
        // The range check returns null for a negative or too-large index instead of throwing.
        return index >= 0 && index < m_tabs.size() ? (PanelItem) m_tabs.get(index) : null;
    }

    /** 页号为 tabNo 的页, 没有时为 null */
    public PanelItem getTabNo(int tabNo) {
        // Linear search on the stored page number, where the first match wins. For example, with
        // pages numbered 3 and 5, getTabNo(5) returns the page at index 1.
        for (int i = 0; i < m_tabs.size(); i++) {
            if (getTab(i).getTabNo() == tabNo)
                return getTab(i);
        }
        return null;
    }

    public Vector getTabs() {
        return m_tabs;
    }

    public void setFile(File file) {
        m_file = file;
    }

    /** 读入文件中的所有页和元素 */
    public void readXmlFile() throws Exception {
        // Cleared first so that a re-read does not append duplicates; if parsing then throws, the
        // list is left empty.
        m_tabs.clear();
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(m_file);
        // getElementsByTagName returns panel elements at any depth in document order, not only the
        // direct children of form.
        NodeList panels = doc.getElementsByTagName("panel");
        for (int i = 0; i < panels.getLength(); i++) {
            Element e = (Element) panels.item(i);
            PanelItem panel = new PanelItem();
            panel.setTabNo(num(e, "no"));
            panel.setTitle(e.getAttribute("title"));
            panel.setImageFileName(e.getAttribute("image"));
            panel.setSize(num(e, "width"), num(e, "height"));
            // Only direct children are read; whitespace text nodes are skipped by the instanceof
            // check below.
            NodeList items = e.getChildNodes();
            for (int j = 0; j < items.getLength(); j++) {
                if (items.item(j) instanceof Element)
                    panel.addObject(readItem((Element) items.item(j)));
            }
            m_tabs.add(panel);
        }
    }

    /**
     * Any tag other than field, text, image or table, including tree, becomes a TreeItem. Name,
     * bounds and group are applied to every kind after the branch.
     */
    private static JComponent readItem(Element e) {
        String tag = e.getTagName();
        JComponent item;
        if (tag.equals("field")) {
            FieldItem field = new FieldItem();
            field.setTabIndex(num(e, "tabIndex"));
            field.setAilgn(num(e, "align"));
            field.setTitle(e.getAttribute("title"));
            item = field;
        } else if (tag.equals("text")) {
            TextItem text = new TextItem();
            text.setTitle(e.getAttribute("title"));
            text.setAilgn(num(e, "align"));
            text.setIsTitle(Boolean.parseBoolean(e.getAttribute("isTitle")));
            // isLab is true unless the attribute is exactly "false", so a missing attribute gives
            // true. isTitle uses Boolean.parseBoolean, so it is true only for "true" in any case.
            text.setIsLab(!"false".equals(e.getAttribute("isLab")));
            item = text;
        } else if (tag.equals("image")) {
            ImageItem image = new ImageItem();
            image.setImageFile(e.getAttribute("imageFile"));
            image.setCondition(e.getAttribute("condition"));
            image.setTabIndex(num(e, "tabIndex"));
            item = image;
        } else if (tag.equals("table")) {
            TableItem table = new TableItem();
            // This searches all descendants, so col elements at any depth are collected in
            // document order.
            NodeList cols = e.getElementsByTagName("col");
            for (int i = 0; i < cols.getLength(); i++) {
                Element col = (Element) cols.item(i);
                table.getCols().add(new TableCol(col.getAttribute("name"), !"false".equals(col.getAttribute("show"))));
            }
            item = table;
        } else {
            item = new TreeItem();
        }
        item.setName(e.getAttribute("name"));
        item.setBounds(num(e, "x"), num(e, "y"), num(e, "width"), num(e, "height"));
        // Stored as a boxed Integer; a missing group attribute gives 0.
        item.putClientProperty(GROUP, num(e, GROUP));
        return item;
    }

    /**
     * A missing or blank attribute reads as 0 and surrounding spaces are trimmed, so " 12 " gives
     * 12. Non-numeric text throws NumberFormatException, which aborts the whole read.
     */
    private static int num(Element e, String name) {
        String value = e.getAttribute(name).trim();
        return value.length() == 0 ? 0 : Integer.parseInt(value);
    }

    /** 把所有页和元素写回文件 */
    public void saveXMLFile() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element form = doc.createElement("form");
        doc.appendChild(form);
        for (int i = 0; i < m_tabs.size(); i++) {
            PanelItem panel = getTab(i);
            // Passing a null item writes no common attributes, so the page attributes are set one
            // by one here.
            Element e = add(form, "panel", null);
            set(e, "no", panel.getTabNo());
            set(e, "title", panel.getTitle());
            set(e, "width", panel.getWidth());
            set(e, "height", panel.getHeight());
            set(e, "image", panel.getImageFileName());
            // Items are written in list order; writeItem writes nothing for an object that is not
            // one of its item classes.
            Vector objs = panel.getObjects();
            for (int j = 0; j < objs.size(); j++)
                writeItem(e, objs.get(j));
        }
        // A default Transformer copies the DOM unchanged to m_file as indented UTF-8, replacing
        // the file's contents.
        Transformer out = TransformerFactory.newInstance().newTransformer();
        out.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        out.setOutputProperty(OutputKeys.INDENT, "yes");
        out.transform(new DOMSource(doc), new StreamResult(m_file));
    }

    /**
     * A MenuImageItem extends TextItem, so it matches the text branch and is saved as a text
     * element.
     */
    private static void writeItem(Element panel, Object obj) {
        Element e;
        if (obj instanceof FieldItem) {
            FieldItem field = (FieldItem) obj;
            e = add(panel, "field", field);
            set(e, "tabIndex", field.getTabIndex());
            set(e, "align", field.getAilgn());
            set(e, "title", field.getTitle());
        } else if (obj instanceof TextItem) {
            TextItem text = (TextItem) obj;
            e = add(panel, "text", text);
            set(e, "title", text.getTitle());
            set(e, "align", text.getAilgn());
            set(e, "isTitle", text.isTitle());
            set(e, "isLab", text.isLab());
        } else if (obj instanceof ImageItem) {
            ImageItem image = (ImageItem) obj;
            e = add(panel, "image", image);
            set(e, "imageFile", image.getImageFile());
            set(e, "condition", image.getCondition());
            set(e, "tabIndex", image.getTabIndex());
        } else if (obj instanceof TableItem) {
            e = add(panel, "table", (TableItem) obj);
            Vector cols = ((TableItem) obj).getCols();
            for (int i = 0; i < cols.size(); i++) {
                TableCol col = (TableCol) cols.get(i);
                Element c = add(e, "col", null);
                set(c, "name", col.getName());
                set(c, "show", col.isShow());
            }
        } else if (obj instanceof TreeItem) {
            // A tree element carries only the common attributes written by add.
            add(panel, "tree", (TreeItem) obj);
        }
    }

    /**
     * Creates the element through the parent's owner document and appends it at once. When item is
     * not null, it writes the attributes that readItem reads for every tag.
     */
    private static Element add(Element parent, String tag, JComponent item) {
        Element e = parent.getOwnerDocument().createElement(tag);
        parent.appendChild(e);
        if (null != item) {
            set(e, "name", item.getName());
            set(e, "x", item.getX());
            set(e, "y", item.getY());
            set(e, "width", item.getWidth());
            set(e, "height", item.getHeight());
            set(e, GROUP, item.getClientProperty(GROUP));
        }
        return e;
    }

    /**
     * A null value omits the attribute. Other values go through String.valueOf, so ints are
     * written in decimal and booleans as "true" or "false", which is what num and the isLab and
     * show checks expect on reading.
     */
    private static void set(Element e, String name, Object value) {
        if (null != value)
            e.setAttribute(name, String.valueOf(value));
    }
}
