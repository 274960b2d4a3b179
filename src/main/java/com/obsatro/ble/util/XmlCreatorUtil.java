package com.obsatro.ble.util;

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

public class XmlCreatorUtil
{

    private static final String TAG = "XmlCreatorUtil";

    /**
     * Method to create Preferences XML.
     * 
     * @param watchName name of the watch.
     * @param configurl config url to be included in prefs xml.
     * @param authToken auth token of the user.
     * @param secret token secret of the user.
     * @param uuid currently not used.
     * @return XML with user preferences.
     */
    public static String createWatchPrefXML(String watchName, String configurl, String authToken,
        String secret, String uuid)
    {
        // create new document
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder;
        try
        {
            docBuilder = docFactory.newDocumentBuilder();
        }
        catch (ParserConfigurationException exception)
        {
            throw new RuntimeException(exception);
        }

        Document doc = docBuilder.newDocument();
        // Create preference root element.
        Element preferenceElement = doc.createElement("preferences");
        preferenceElement.setAttribute("version", "1");
        doc.appendChild(preferenceElement);

        // Add watch name.
        Element watchElement = doc.createElement("watchName");
        watchElement.setTextContent(watchName);
        preferenceElement.appendChild(watchElement);

        // Add config URL.
        if (configurl != null)
        {
            Element configUrlElement = doc.createElement("ConfigURL");
            configUrlElement.setTextContent(configurl);
            preferenceElement.appendChild(configUrlElement);
        }

        // SendAnonymousData
        Element sendDataElement = doc.createElement("SendAnonymousData");
        sendDataElement.setTextContent("1");
        preferenceElement.appendChild(sendDataElement);

        // Create exporters element.
        Element exportersElement = doc.createElement("exporters");
        Element onlineElement = doc.createElement("online");
        Element exportElement = doc.createElement("export");
        exportElement.setAttribute("", "MySports");
        exportElement.setAttribute("autoOpen", "1");
        onlineElement.appendChild(exportElement);

        // Create MySportsAuthToken element.
        Element authTokenElement = doc.createElement("MySportsAuthToken");
        // Create MySportsTokenSecret element.
        Element tokenSecretElement = doc.createElement("MySportsTokenSecret");
        authTokenElement.setTextContent(authToken);
        tokenSecretElement.setTextContent(secret);
        onlineElement.appendChild(authTokenElement);
        onlineElement.appendChild(tokenSecretElement);
        exportersElement.appendChild(onlineElement);
        preferenceElement.appendChild(exportersElement);

        try
        {
            // Serialize the document to a string.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter stringWriter = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(stringWriter));
            return stringWriter.getBuffer().toString();
        }
        catch (TransformerException exception)
        {
            throw new RuntimeException(exception);
        }
    }

}
