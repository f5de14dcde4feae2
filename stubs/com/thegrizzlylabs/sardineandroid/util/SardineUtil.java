// Stand-in for sardine-android (not on Maven Central): XML helpers for WebDAV request bodies.
package com.thegrizzlylabs.sardineandroid.util;

import com.thegrizzlylabs.sardineandroid.model.Propfind;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Collection;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public final class SardineUtil {
    private static Document document;

    private SardineUtil() {
    }

    public static QName createQNameWithDefaultNamespace(String key) {
        return new QName("DAV:", key, "d");
    }

    public static synchronized Element createElement(QName name) {
        if (document == null) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                document = factory.newDocumentBuilder().newDocument();
            } catch (ParserConfigurationException e) {
                throw new IllegalStateException(e);
            }
        }
        String prefix = name.getPrefix() == null || name.getPrefix().isEmpty() ? "x" : name.getPrefix();
        return document.createElementNS(name.getNamespaceURI(), prefix + ":" + name.getLocalPart());
    }

    /** A PROPFIND body naming the given properties. */
    public static String propfindXml(Collection<QName> props) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<d:propfind xmlns:d=\"DAV:\"><d:prop>");
        int i = 0;
        for (QName q : props) {
            sb.append("<p").append(i).append(':').append(q.getLocalPart())
                    .append(" xmlns:p").append(i).append("=\"").append(q.getNamespaceURI()).append("\"/>");
            i++;
        }
        return sb.append("</d:prop></d:propfind>").toString();
    }

    public static String toXml(Object object) {
        // Only a Propfind is accepted here, written from its property names alone, and any other
        // object throws; the library serializes any of its model objects.
        if (!(object instanceof Propfind)) throw new IllegalArgumentException("Unsupported body " + object);
        Propfind propfind = (Propfind) object;
        java.util.List<QName> names = new java.util.ArrayList<>();
        if (propfind.getProp() != null) {
            for (Element e : propfind.getProp().getAny()) names.add(new QName(e.getNamespaceURI(), e.getLocalName()));
        }
        return propfindXml(names);
    }
}
