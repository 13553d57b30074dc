/*
 * A plain data holder for one tip: id, type, category, subcategory, title and description, each
 * with a getter and setter. The strategy list receives instances from DataSource and uses the
 * title as a group header.
 */
package it.drd.dietacoach;

public class Consigli {
	private long pIdConsiglio;
	private int pTipoConsiglio;
	private int pCategoriaConsiglio;
	private int pSottoCategoriaConsiglio;
	private String pTitoloConsiglio;
	private String pDescrizioneConsiglio;
	public long getpIdConsiglio() {
		return pIdConsiglio;
	}
	public void setpIdConsiglio(long pIdConsiglio) {
		this.pIdConsiglio = pIdConsiglio;
	}
	public int getpTipoConsiglio() {
		return pTipoConsiglio;
	}
	public void setpTipoConsiglio(int pTipoConsiglio) {
		this.pTipoConsiglio = pTipoConsiglio;
	}
	public int getpCategoriaConsiglio() {
		return pCategoriaConsiglio;
	}
	public void setpCategoriaConsiglio(int pCategoriaConsiglio) {
		this.pCategoriaConsiglio = pCategoriaConsiglio;
	}
	public int getpSottoCategoriaConsiglio() {
		return pSottoCategoriaConsiglio;
	}
	public void setpSottoCategoriaConsiglio(int pSottoCategoriaConsiglio) {
		this.pSottoCategoriaConsiglio = pSottoCategoriaConsiglio;
	}
	public String getpTitoloConsiglio() {
		return pTitoloConsiglio;
	}
	public void setpTitoloConsiglio(String pTitoloConsiglio) {
		this.pTitoloConsiglio = pTitoloConsiglio;
	}
	public String getpDescrizioneConsiglio() {
		return pDescrizioneConsiglio;
	}
	public void setpDescrizioneConsiglio(String pDescrizioneConsiglio) {
		this.pDescrizioneConsiglio = pDescrizioneConsiglio;
	}
	
	/**
	 * Builds and returns a new object and leaves this one unchanged. It sets every field except
	 * the type, which stays 0 by Java default.
	 */
	public Consigli setpConsiglio(long pIdConsiglio,
			int pCategoriaConsiglio, int pSottoCategoriaConsiglio,
			String pTitoloConsiglio, String pDescrizioneConsiglio) {
		Consigli nc = new Consigli();
		nc.setpIdConsiglio(pIdConsiglio);
		nc.setpCategoriaConsiglio(pCategoriaConsiglio);
		nc.setpSottoCategoriaConsiglio(pSottoCategoriaConsiglio);
		nc.setpTitoloConsiglio(pTitoloConsiglio);
		nc.setpDescrizioneConsiglio(pDescrizioneConsiglio);
		return nc;
	}
	
}
