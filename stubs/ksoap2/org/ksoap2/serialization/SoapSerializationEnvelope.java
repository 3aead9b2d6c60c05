// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (the library is
// served by no registry): writes the request envelope as SOAP 1.1 XML and reads the reply's body.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of the response element: its text for a simple value, else a SoapObject. */
    public Object getResponse() {
        SoapObject response = (SoapObject) bodyIn;
        if (response == null || response.propertyValues.isEmpty()) {
            return null;
        }
        return response.propertyValues.get(0);
    }

    /** The kdom header elements, then the body's SoapObject with its properties as child elements. */
    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element element : headerOut) {
                element.write(writer);
            }
        }
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeObject(writer, (SoapObject) bodyOut);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    private void writeObject(XmlSerializer writer, SoapObject object) throws IOException {
        writer.startTag(object.namespace, object.name);
        for (int i = 0; i < object.propertyNames.size(); i++) {
            Object value = object.propertyValues.get(i);
            if (value instanceof SoapObject) {
                writeObject(writer, (SoapObject) value);
                continue;
            }
            writer.startTag("", object.propertyNames.get(i));
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else {
                writer.attribute(XSI, "type", "d:string");
                writer.text(value.toString());
            }
            writer.endTag("", object.propertyNames.get(i));
        }
        writer.endTag(object.namespace, object.name);
    }

    /** Reads the reply; its first body element goes to bodyIn. A SOAP fault throws with its faultstring. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG || !"Body".equals(parser.getName())) {
                continue;
            }
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                Object element = readValue(parser);
                SoapObject object = element instanceof SoapObject ? (SoapObject) element : new SoapObject(null, parser.getName());
                if ("Fault".equals(object.name)) {
                    int index = object.propertyNames.indexOf("faultstring");
                    throw new IOException("SOAP fault: " + (index < 0 ? "" : object.propertyValues.get(index)));
                }
                if (bodyIn == null) {
                    bodyIn = object;
                }
            }
            return;
        }
        throw new IOException("No SOAP body in the response");
    }

    /** At a start tag: the element's text, or a SoapObject when it holds elements. */
    private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        StringBuilder text = new StringBuilder();
        SoapObject nested = null;
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                return nested != null ? nested : text.toString();
            } else if (event == XmlPullParser.START_TAG) {
                if (nested == null) {
                    nested = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                nested.addProperty(child, readValue(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            }
        }
    }
}
