// Stand-in for sardine-android (not on Maven Central): one resource of a WebDAV multistatus answer.
package com.thegrizzlylabs.sardineandroid;

import com.thegrizzlylabs.sardineandroid.model.Propstat;
import com.thegrizzlylabs.sardineandroid.model.Response;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class DavResource {
    private final String href;
    private final int statusCode;
    private String etag;
    private String displayName;
    private String contentType;
    private final List<QName> resourceTypes = new ArrayList<>();
    private final Map<String, String> customProps = new HashMap<>();
    private final Map<QName, String> customPropsNS = new HashMap<>();

    /** Reads the properties of every propstat answered with 200; other properties become custom ones, keyed by their innermost elements. */
    public DavResource(Response response) {
        href = response.getHref();
        int code = Response.statusCode(response.getStatus());
        for (Propstat propstat : response.getPropstat()) {
            if (Response.statusCode(propstat.getStatus()) / 100 != 2 || propstat.getProp() == null) continue;
            for (Element e : propstat.getProp().getAny()) {
                String name = e.getLocalName();
                if ("DAV:".equals(e.getNamespaceURI()) && "resourcetype".equals(name)) {
                    for (Element child : children(e)) resourceTypes.add(qname(child));
                } else if ("DAV:".equals(e.getNamespaceURI()) && "getetag".equals(name)) {
                    etag = e.getTextContent().trim();
                } else if ("DAV:".equals(e.getNamespaceURI()) && "displayname".equals(name)) {
                    displayName = e.getTextContent();
                } else if ("DAV:".equals(e.getNamespaceURI()) && "getcontenttype".equals(name)) {
                    contentType = e.getTextContent().trim();
                } else {
                    // Every other property, including DAV: ones such as getlastmodified or
                    // getcontentlength, goes to the custom maps keyed by its leaf elements; the
                    // library gives those their own getters and keeps only non-DAV properties as
                    // custom.
                    addLeaves(e);
                }
            }
        }
        statusCode = code == 0 ? 200 : code;
    }

    private void addLeaves(Element e) {
        List<Element> children = children(e);
        if (children.isEmpty()) {
            customPropsNS.put(qname(e), e.getTextContent());
            customProps.put(e.getLocalName(), e.getTextContent());
        }
        for (Element child : children) addLeaves(child);
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }

    private static QName qname(Element e) {
        String prefix = e.getPrefix();
        return new QName(e.getNamespaceURI() == null ? "" : e.getNamespaceURI(), e.getLocalName(), prefix == null ? "" : prefix);
    }

    public String getHref() { return href; }
    public int getStatusCode() { return statusCode; }
    public String getEtag() { return etag; }
    public String getDisplayName() { return displayName; }
    public String getContentType() { return contentType; }
    public List<QName> getResourceTypes() { return resourceTypes; }
    public Map<String, String> getCustomProps() { return customProps; }
    public Map<QName, String> getCustomPropsNS() { return customPropsNS; }

    public boolean isDirectory() {
        return resourceTypes.contains(new QName("DAV:", "collection"));
    }
}
