// Stand-in for sardine-android (not on Maven Central): a WebDAV multistatus answer, parsed with the platform DOM parser.
package com.thegrizzlylabs.sardineandroid.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class Multistatus {
    private final List<Response> response = new ArrayList<>();

    public List<Response> getResponse() { return response; }

    public static Multistatus parse(InputStream in) throws IOException {
        Multistatus multistatus = new Multistatus();
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IOException("Not a multistatus answer", e);
        }
        // Only response, href, status and propstat elements in the DAV: namespace are read;
        // responsedescription, error and location, which the library's model also holds, are
        // dropped.
        for (Element r : dav(doc.getDocumentElement(), "response")) {
            Response item = new Response();
            for (Element child : dav(r, "href")) item.setHref(child.getTextContent().trim());
            for (Element child : dav(r, "status")) item.setStatus(child.getTextContent().trim());
            for (Element ps : dav(r, "propstat")) {
                Propstat propstat = new Propstat();
                for (Element s : dav(ps, "status")) propstat.setStatus(s.getTextContent().trim());
                for (Element p : dav(ps, "prop")) {
                    Prop prop = new Prop();
                    for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (!(n instanceof Element)) continue;
                        Element e = (Element) n;
                        prop.getAny().add(e);
                        if ("DAV:".equals(e.getNamespaceURI()) && "displayname".equals(e.getLocalName())) {
                            prop.setDisplayname(e.getTextContent());
                        }
                        if ("DAV:".equals(e.getNamespaceURI()) && "current-user-principal".equals(e.getLocalName())) {
                            Principal principal = new Principal();
                            for (Element h : dav(e, "href")) principal.setHref(h.getTextContent().trim());
                            prop.setPrincipalURL(principal);
                        }
                    }
                    propstat.setProp(prop);
                }
                item.getPropstat().add(propstat);
            }
            multistatus.response.add(item);
        }
        return multistatus;
    }

    /** Direct children of parent in the DAV: namespace with the given local name. */
    private static List<Element> dav(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "DAV:".equals(n.getNamespaceURI()) && name.equals(n.getLocalName())) {
                list.add((Element) n);
            }
        }
        return list;
    }
}
