/*
 * Holds one record of seven string values, each kept in a public field and also reached through a
 * getter and setter pair; no code checks or converts the values.
 */
package view;

public class SetDataPojo {
	/**
	 * These fields are public, so code can assign them directly without the setters, with the same
	 * effect.
	 */
	public String id;public String name;public String p_name;public String user_image;public String partner_image;public String percentage;public String couple;
	
	/**
	 * Each field starts as its own name, so a new object's getName() returns "name" and
	 * getPercentage() returns "percentage" until the matching setter runs.
	 */
	public SetDataPojo() {
		this.id="id";
		this.name="name";
		this.p_name="p_name";
		this.user_image="user_image";
		this.partner_image="partner_image";
		this.percentage="percentage";
		this.couple="couple";
	}

	public void setCouple(String couple) {
		this.couple = couple;
	}
	public String getCouple() {
		return couple;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getP_name() {
		return p_name;
	}
	public String getPartner_image() {
		return partner_image;
	}
	public String getPercentage() {
		return percentage;
	}
	public String getUser_image() {
		return user_image;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}
	public void setPartner_image(String partner_image) {
		this.partner_image = partner_image;
	}
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	
}
