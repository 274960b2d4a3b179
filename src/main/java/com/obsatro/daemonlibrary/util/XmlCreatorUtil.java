/*
 * Builds a watch-preferences XML document and returns it as a string. The document has a
 * preferences root with version 1, the watch name, an optional ConfigURL, a SendAnonymousData flag
 * fixed at 1, and an exporters/online block that holds an export entry and the two authentication
 * tokens. The tree is built in memory as a DOM and then serialized by an indenting Transformer.
 * Parser-configuration and transform errors are rethrown as unchecked RuntimeExceptions.
 */
package com.obsatro.daemonlibrary.util;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlCreatorUtil {
    private static final String TAG = "XmlCreatorUtil";

    /**
     * Creates xml for watch preferences
     *
     * @param watchName the name of the watch that the xml is created for
     * @param configURL the URL to be used in the xml - will be null if we're not touching the ConfigURL
     * @param mySportsAuthToken optional user authentication token
     * @param mySportsTokenSecret optional user authentication token
     * @param watchSerial optional watch serial
     * @return xml string
     */
    public static String createWatchPrefXML(
            String watchName,
            String configURL,
            String mySportsAuthToken,
            String mySportsTokenSecret,
            String watchSerial) {
        // A new factory and builder are created on each call, so no parser state is shared between
        // calls. Wrapping the checked ParserConfigurationException lets the method declare no
        // exceptions.
        final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        final DocumentBuilder documentBuilder;
        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException ex) {
            throw new RuntimeException(ex);
        }

        final Document document = documentBuilder.newDocument();
        final Element elPrefs = document.createElement( "preferences" );
        elPrefs.setAttribute( "version", "1" );
        // The root must be attached to the document before serialization; every later element
        // hangs off this root.
        document.appendChild( elPrefs );

        // watchName
        elPrefs.appendChild( document.createElement( "watchName" ) ).setTextContent( watchName );

        // A null configURL leaves the element out entirely. An empty string still produces an
        // empty ConfigURL element.
        if (null != configURL) {
            // config URL
            elPrefs.appendChild( document.createElement( "ConfigURL" ) ).setTextContent( configURL );
        }

        // SendAnon
        elPrefs.appendChild( document.createElement( "SendAnonymousData" ) ).setTextContent( "1" );

        // The resulting nesting is exporters > online > (export, MySportsAuthToken,
        // MySportsTokenSecret), so the token elements are siblings of export, not its children.
        final Element elExporters = document.createElement( "exporters" );
        final Element elOnline = document.createElement("online");
        final Element elExport = document.createElement( "export" );
        elExport.setAttribute("id", "MySports");
        elExport.setAttribute("autoOpen", "1");
        elOnline.appendChild( elExport );

        // authentication setup
        final Element elMySportsAuthToken = document.createElement( "MySportsAuthToken" );
        final Element elMySportsTokenSecret = document.createElement( "MySportsTokenSecret" );

        // Both token elements are always appended, whether or not token values were passed in.
        elMySportsAuthToken.setTextContent(mySportsAuthToken);
        elMySportsTokenSecret.setTextContent(mySportsTokenSecret);
        elOnline.appendChild(elMySportsAuthToken);
        elOnline.appendChild(elMySportsTokenSecret);

        elExporters.appendChild( elOnline );
        elPrefs.appendChild( elExporters );

        try {
            final Transformer trans = TransformerFactory.newInstance().newTransformer();
            // INDENT only adds line breaks and indentation to the output; the element content is
            // unchanged.
            trans.setOutputProperty( OutputKeys.INDENT, "yes" );
            final StringWriter sw = new StringWriter();
            final StreamResult result = new StreamResult( sw );
            final DOMSource source = new DOMSource( document );
            trans.transform( source, result );
            // The whole document is written into the in-memory StringWriter, so its buffer holds
            // the complete XML once transform returns.
            final String xmlString = sw.getBuffer().toString();
            return xmlString;
        } catch (TransformerException ex) {
            throw new RuntimeException(ex);
        }
    }
}
