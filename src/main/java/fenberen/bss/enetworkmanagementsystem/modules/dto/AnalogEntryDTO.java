package fenberen.bss.enetworkmanagementsystem.modules.dto;

import java.io.Serializable;

/**
 * One row of the device analog table, plus the logical name found through the alarm table. Every
 * field is the raw SNMP string; only the counter parses the value as a float. The type holds the
 * raw code until translateAnalogEntryType swaps in its alias.
 */
public class AnalogEntryDTO implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String analogEntryPhysicalSource;
	
	private String analogEntryLogicalSource;
	
	private String analogEntryType;
	
	private String analogEntryValue;
	
	private String analogEntryUnit;
	
	/**
	 * Set by processAnalogEntryPotentialName as "type @ logical (physical)" or "type @ physical".
	 * Counter names are compared with it after trimming to pick the entry.
	 */
	private String potentialCounterName;

	/**
	 * @return the analogEntryPhysicalSource
	 */
	public String getAnalogEntryPhysicalSource() {
		return analogEntryPhysicalSource;
	}

	/**
	 * @param analogEntryPhysicalSource the analogEntryPhysicalSource to set
	 */
	public void setAnalogEntryPhysicalSource(String analogEntryPhysicalSource) {
		this.analogEntryPhysicalSource = analogEntryPhysicalSource;
	}

	/**
	 * @return the analogEntryLogicalSource
	 */
	public String getAnalogEntryLogicalSource() {
		return analogEntryLogicalSource;
	}

	/**
	 * @param analogEntryLogicalSource the analogEntryLogicalSource to set
	 */
	public void setAnalogEntryLogicalSource(String analogEntryLogicalSource) {
		this.analogEntryLogicalSource = analogEntryLogicalSource;
	}

	/**
	 * @return the analogEntryType
	 */
	public String getAnalogEntryType() {
		return analogEntryType;
	}

	/**
	 * @param analogEntryType the analogEntryType to set
	 */
	public void setAnalogEntryType(String analogEntryType) {
		this.analogEntryType = analogEntryType;
	}

	/**
	 * @return the analogEntryValue
	 */
	public String getAnalogEntryValue() {
		return analogEntryValue;
	}

	/**
	 * @param analogEntryValue the analogEntryValue to set
	 */
	public void setAnalogEntryValue(String analogEntryValue) {
		this.analogEntryValue = analogEntryValue;
	}

	/**
	 * @return the analogEntryUnit
	 */
	public String getAnalogEntryUnit() {
		return analogEntryUnit;
	}

	/**
	 * @param analogEntryUnit the analogEntryUnit to set
	 */
	public void setAnalogEntryUnit(String analogEntryUnit) {
		this.analogEntryUnit = analogEntryUnit;
	}

	public String getPotentialCounterName() {
		return potentialCounterName;
	}

	public void setPotentialCounterName(String potentialCounterName) {
		this.potentialCounterName = potentialCounterName;
	}

}
