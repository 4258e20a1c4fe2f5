/*
 * Collects parsed records as one list of strings per field, filled by the XML handler one value at
 * a time. Each set method appends rather than replaces, and each get method returns the live list
 * itself, so a caller that edits the returned list changes the stored data. The lists grow
 * independently: entry i in two lists belongs to the same record only when every record supplies
 * every field. For example, with two folders where only the first has a spouse, name holds 2
 * entries and spouse holds 1, so reading spouse at position 1 throws.
 */
package com.solnonia.adapters;

import java.util.ArrayList;

public class XMLGettersSetters 
{


	/**
	 * Which list a value lands in is decided only by the element name the handler matches, not by
	 * the order of these fields.
	 */
	private ArrayList<String> id = new ArrayList<String>();
	private ArrayList<String> name = new ArrayList<String>();
	private ArrayList<String> members = new ArrayList<String>();
	private ArrayList<String> designation = new ArrayList<String>();
	private ArrayList<String> address = new ArrayList<String>();
	private ArrayList<String> mobile = new ArrayList<String>();
	private ArrayList<String> email = new ArrayList<String>();
	private ArrayList<String> profile_picture = new ArrayList<String>();
	private ArrayList<String> lom = new ArrayList<String>();
	private ArrayList<String> company = new ArrayList<String>();
	private ArrayList<String> spouse = new ArrayList<String>();
	private ArrayList<String> dob = new ArrayList<String>();
	private ArrayList<String> children = new ArrayList<String>();
	private ArrayList<String> profession = new ArrayList<String>();
	private ArrayList<String> family_pic = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	private ArrayList<String> management = new ArrayList<String>();
	private ArrayList<String> commitee_name = new ArrayList<String>();
	private ArrayList<String> update_bit = new ArrayList<String>();

	public ArrayList<String> getid()          
	{
		return id;
	}

	/**
	 * Duplicates are kept: calling setid twice with "7" leaves the id list as ["7", "7"], and a
	 * null argument is added as an entry too.
	 */
	public void setid(String id) 
	{
		
		this.id.add(id);
	}

	public ArrayList<String> getname() {             
		return name;
	}

	public void setname(String name) {
		this.name.add(name);
	}

	public ArrayList<String> getmembers() {             
		return members;
	}

	public void setmembers(String members) {
		this.members.add(members);
	}

	public ArrayList<String> getdesignation() {             
		return designation;
	}

	public void setdesignation(String designation) {
		this.designation.add(designation);
	}

	public ArrayList<String> getaddress() {             
		return address;
	}

	public void setaddress(String addres) {
		this.address.add(addres);
	}
	public ArrayList<String> getmobile() {             
		return mobile;
	}

	public void setmobile(String mob) {
		this.mobile.add(mob);
	}
	public ArrayList<String> getemail() {             
		return email;
	}

	public void setemail(String email) {
		this.email.add(email);
	}
	/**
	 * The get names do not always match the fields: getprofile_pic reads profile_picture, getcmpny
	 * reads company, getchild reads children, getfamilypic reads family_pic and getmanage reads
	 * management.
	 */
	public ArrayList<String> getprofile_pic() 
	{             
		return profile_picture;
	}

	public void setprofile_pic(String profile_pic)
	{
		this.profile_picture.add(profile_pic);
	}
	
	public ArrayList<String> getlom() 
	{             
		return lom;
	}

	public void setlom(String lom) 
	{
		this.lom.add(lom);
	}
	
	public ArrayList<String> getcmpny()
	{             
		return company;
	}

	public void setcmpny(String compny)
	{
		this.company.add(compny);
	}
	public ArrayList<String> getspouse() {             
		return spouse;
	}

	public void setspouse(String spose) 
	{
		this.spouse.add(spose);
	}
	public ArrayList<String> getdob() {             
		return dob;
	}

	public void setdob(String dob)
	{
		this.dob.add(dob);
	}
	public ArrayList<String> getchild() {             
		return children;
	}

	public void setchild(String childe)
	{
		this.children.add(childe);
	}
	public ArrayList<String> getprofession() {             
		return profession;
	}

	public void setprofession(String profession) 
	{
		this.profession.add(profession);
	}
	public ArrayList<String> getfamilypic() {            
		return family_pic;
	}

	public void setfamilypic(String familypic)
	{
		this.family_pic.add(familypic);
	}
	public ArrayList<String> getdate() {	             
		return date;
	}

	public void setdate(String dte)
	{
		this.date.add(dte);
	}
	public ArrayList<String> getmanage() {	             
		return management;
	}

	public void setmanage(String mange) 
	{
		this.management.add(mange);
	}
	public ArrayList<String> getcommitename() 
	{	             
		return commitee_name;
	}

	public void setcommitename(String comite_name) 
	{
		this.commitee_name.add(comite_name);
	}
	/**
	 * update_bit holds the raw element text as a string; no conversion to a number or flag is made
	 * here.
	 */
	public ArrayList<String> getupdatebit() {	             
		return update_bit;
	}

	public void setupdatebit(String update)
	{ 
		this.update_bit.add(update);
	}
}
