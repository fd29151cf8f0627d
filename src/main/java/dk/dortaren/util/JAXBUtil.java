/*
 * Converts JAXB objects to and from XML strings, with the root element named by the caller so that
 * classes lacking a root element annotation can still be handled.
 */
package dk.dortaren.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

public class JAXBUtil {

   public static <T> String marshallJAXB(T element, String nameSpace, String rootElement) throws JAXBException {
      if(element == null) {
         return null;
      }
      // The context is built from the element's runtime class, not from T.
      JAXBContext context = JAXBContext.newInstance(element.getClass());
      Marshaller marshaller = context.createMarshaller();
      // The fragment setting leaves out the XML declaration, so the result can be embedded in
      // another document.
      marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
      JAXBElement<T> jaxbElement = new JAXBElement<T>(new QName(nameSpace, rootElement), (Class<T>) element.getClass(), element);
      StringWriter stringwriter = new StringWriter();
      marshaller.marshal(jaxbElement, stringwriter);
      return stringwriter.toString();
   }

   public static <T> JAXBElement<T> unmarshallJAXB(Class<T> classElement, String serializedElement) throws JAXBException {
      StreamSource source = new StreamSource(new StringReader(serializedElement));
      JAXBContext context = JAXBContext.newInstance(classElement);
      Unmarshaller unmarshaller = context.createUnmarshaller();
      // Binding by declared type accepts any root element name, and callers reach the object
      // through getValue.
      return unmarshaller.unmarshal(source, classElement);
   }
}
