package fr.pcsoft.wdjava.xml.dino;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Document XML (type xmlDocument) : le noeud document, dont get("racine") désigne l'élément racine.
 */
public class WDXMLDocument extends WDXMLNoeud
{
	/** Document vide. */
	public WDXMLDocument()
	{
		this(nouveauDocument());
	}

	private WDXMLDocument(Document document)
	{
		super(null, null, document);
	}

	static Document nouveauDocument()
	{
		try {
			return constructeur().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static DocumentBuilder constructeur() throws ParserConfigurationException
	{
		// A new default factory on each call. It is not namespace-aware, so prefixed names stay
		// whole in node names.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}

	/** Lit le document d'un fichier. */
	public static WDXMLDocument ouvrir(File fichier) throws IOException, SAXException, ParserConfigurationException
	{
		// Parse and I/O errors reach the caller.
		return new WDXMLDocument(constructeur().parse(fichier));
	}

	/** Ecrit le document dans un fichier, qu'il remplace (en UTF-8, avec sa déclaration XML). */
	public void sauver(File fichier) throws IOException, TransformerException
	{
		// Opening truncates the file. If the transform fails, it is left empty or partly written.
		// The stream is closed in every case.
		try (OutputStream sortie = new FileOutputStream(fichier)) {
			// The default transformer copies the tree as is, in UTF-8, with the XML declaration
			// and no indentation.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new StreamResult(sortie));
		}
	}
}
