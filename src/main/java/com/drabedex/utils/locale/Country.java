/*
 * Constants are ordered by name, not by code, so ordinal order differs from code order (GERMANY is
 * DE, SWITZERLAND is CH). Finding a constant from a locale means scanning values() and comparing
 * code, because the names are not the codes.
 */
package com.drabedex.utils.locale;

/**
 * Countries by their ISO 3166-1 alpha-2 code, as Locale.getCountry() gives them.
 */
public enum Country
{
	ANGOLA("AO"),
	ARGENTINA("AR"),
	AUSTRIA("AT"),
	BELGIUM("BE"),
	BOLIVIA("BO"),
	BRAZIL("BR"),
	BULGARIA("BG"),
	CAPE_VERDE("CV"),
	CHILE("CL"),
	CHINA("CN"),
	COLOMBIA("CO"),
	COSTA_RICA("CR"),
	CROATIA("HR"),
	CUBA("CU"),
	CYPRUS("CY"),
	CZECH_REPUBLIC("CZ"),
	DENMARK("DK"),
	DOMINICA_REPUBLIC("DO"),
	EAST_TIMOR("TL"),
	ECUADOR("EC"),
	EL_SALVADOR("SV"),
	EQUATORIAL_GUINEA("GQ"),
	FRANCE("FR"),
	GERMANY("DE"),
	GREECE("GR"),
	GUATEMALA("GT"),
	GUINEA_BISSAU("GW"),
	HONDURAS("HN"),
	HONG_KONG("HK"),
	HUNGARY("HU"),
	ISRAEL("IL"),
	ITALY("IT"),
	KOREA_NORTH("KP"),
	KOREA_SOUTH("KR"),
	LIECHTENSTEIN("LI"),
	LITHUANIA("LT"),
	MEXICO("MX"),
	MOZAMBIQUE("MZ"),
	NETHERLANS("NL"),
	NICARAGUA("NI"),
	PANAMA("PA"),
	PARAGUAY("PY"),
	PERU("PE"),
	PORTUGAL("PT"),
	RUSSIA("RU"),
	SAN_MARINO("SM"),
	SAO_TOME_AND_PRINCIPE("ST"),
	SERBIA("RS"),
	SLOVAKIA("SK"),
	SPAIN("ES"),
	SWITZERLAND("CH"),
	TAIWAN("TW"),
	TURKEY("TR"),
	UKRAINE("UA"),
	URUGUAY("UY"),
	VATICAN_CITY("VA"),
	VENEZUELA("VE");

	/**
	 * Held in uppercase, and equals is case-sensitive, so a lowercase "de" matches no constant.
	 */
	public final String code;

	Country(String code)
	{
		this.code = code;
	}
}
