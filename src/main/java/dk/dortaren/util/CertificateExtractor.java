package dk.dortaren.util;

import dk.sosi.seal.model.CareProvider;
import dk.sosi.seal.pki.DistinguishedName;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

/**
 * Extracts care provider data from X509 certificates.
 */
public class CertificateExtractor {
    
    
    /**
     * Maps the serial number prefix to a MedCom id type; any other prefix yields a null type.
     */
    private static final Map<String, String> medcomTypes = new HashMap<String, String>();

    static {
    	medcomTypes.put("CVR", "medcom:cvrnumber");
    }
    
	/**
	 * Extracts care provider from X509 Certificate as CareProvider instance.
	 * 
	 * @param cert  the certificate
	 * @return the care provider
	 * @throws CertificateEncodingException
	 */
	public static CareProvider extractCareProvider(X509Certificate  cert) throws CertificateEncodingException {
		DistinguishedName dn = new DistinguishedName(cert.getSubjectDN().getName());
		String ser = dn.getSubjectSerialNumber();
		// Keeps the text between the first colon and the next hyphen: "CVR:12345678-RID:1234"
		// gives "12345678".
		String id = ser.replaceFirst(".*?:", "").replaceFirst("-.*", "");
		// Everything before the first colon, "CVR" in the same example.
		String type = ser.replaceFirst(":.*", "");
		type = medcomTypes.get(type);
		return new CareProvider(type,id,dn.getCommonName());

	}
	/**
	 * Extracts  SubjectSerialNumber value  from the SubjectDN attribute.
	 * 
	 * @param cert  the certificate
	 * @return the subject serial number
	 * @throws CertificateEncodingException 
	 */
	public static String extractSubjectSerialNumber(X509Certificate  cert) throws CertificateEncodingException {
		DistinguishedName dn = new DistinguishedName(cert.getSubjectDN().getName());
		return  dn.getSubjectSerialNumber();
	}
}
