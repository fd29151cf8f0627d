/*
 * Stand-in for the Medcom DGWS 1.0 header binding, which no registry here serves: binds the
 * elements of the Medcom namespace, qualified.
 */
@XmlSchema(namespace = Namespace.NS_MEDCOM, elementFormDefault = XmlNsForm.QUALIFIED)
package dk.medcom.dgws._2006._04.dgws_1_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

import dk.dortaren.service.Namespace;
