package fr.pcsoft.wdjava.print.fonts;

import java.io.IOException;

/**
 * Dernier objet du document, sa racine (/Root de la fin de fichier) : le catalogue, qui désigne
 * l'arbre des pages.
 */
class PdfCatalog extends IndexedBlock
{
	private final PdfDocument document;

	PdfCatalog(PdfDocument document)
	{
		this.document = document;
	}

	@Override
	public void reset()
	{
	}

	@Override
	protected void writeBody(PdfDocument doc) throws IOException
	{
		PdfWriter w = doc.getWriter();
		w.writeDictStart();
		w.writeStringLine("/Type /Catalog");
		// Written from the document given at construction. The page tree must already have its
		// object number when the catalog is written.
		w.writeStringLine("/Pages " + document.getPageTree().getIndex() + " 0 R");
		w.writeDictEnd();
	}
}
