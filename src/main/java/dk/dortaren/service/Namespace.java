/*
 * Namespace URIs for the header and signature elements handled in this package, plus one qualified
 * name; interface fields are implicitly public, static and final.
 */
package dk.dortaren.service;

import javax.xml.namespace.QName;

public interface Namespace {
    String NS_HSUID = "http://www.dortaren.dk/hsuid/2016/08/hsuid-1.1.xsd";
    String NS_WSSEC = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    String NS_MEDCOM = "http://www.medcom.dk/dgws/2006/04/dgws-1.0.xsd";
    String NS_SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    String NS_DS = "http://www.w3.org/2000/09/xmldsig#";
    String NS_SAML = "urn:oasis:names:tc:SAML:2.0:assertion";
    QName SERVICE_NOT_AFTER = new QName("urn:dk.dortaren.service", "maxAge");
}
