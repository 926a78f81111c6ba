/*
 * Gathers the app's shared constants: numeric codes, paired URL patterns, service URLs built from
 * one host name, operation tag strings and user-facing message texts. Four lazy getters build and
 * cache one list of RegExpModel per site. Each entry gives a type code, a full-path pattern, and a
 * lookbehind pattern that isolates one path segment. HostName, BaseUrl and ApiUrl are mutable
 * static state, and setHostName is the only method here that rewrites all three together. Every
 * member is static, so a change made through any setter is seen by every caller in the process.
 */
package com.miremex.library;

import com.miremex.library.model.RegExpModel;

import java.util.ArrayList;

/**
 * Holds only static members, so no instance is needed to reach any of them.
 */
public class ApiConfig {
	/**
	 * Seven consecutive codes from 0 to 6 with no gaps, so each one is distinct within this group.
	 */
	public static final int CodeAR = 0;
	public static final int CodeAS = 1;
	public static final int CodeAT = 2;
	public static final int CodeAU = 3;
	public static final int CodeAV = 4;
	public static final int CodeAW = 5;
	public static final int CodeAX = 6;

	/**
	 * Ends with a slash, so callers can append a bare identifier without adding one.
	 */
	public static final String DetailUrlPrefix = "http://m.miremex.com/detail/";
	public static final String AppUpdateUrl = "http://app.miremex.com/android/biyabiupdata.txt";

	/**
	 * Four selector values from 0 to 3; the nested class only gives them a namespace and holds no
	 * state.
	 */
	public static class FilterMode {
		public static final int FilterKindA = 0;
		public static final int FilterKindB = 1;
		public static final int FilterKindC = 2;
		public static final int FilterKindD = 3;
	}

	/**
	 * Uses the same 0 to 3 layout as FilterMode, so a value alone does not tell which of the two
	 * groups it came from.
	 */
	public static class SortOrder {
		public static final int ListKindA = 0;
		public static final int ListKindB = 1;
		public static final int ListKindC = 2;
		public static final int ListKindD = 3;
	}

	/**
	 * The (?<=...) lookbehind requires its prefix before the match without including it, so the
	 * whole match is just the path segment after the prefix. For a URL ending in /tag/abc/, the
	 * tag pattern's match is abc, because [^/]+ stops at the next slash.
	 */
	public static class RegExpPatterns {
		/**
		 * Page patterns escape the question mark and anchor with $, so a URL matches only if it
		 * ends right after the page number and an optional slash. For ?page=3/, group 1 is 3.
		 */
		public static final String QuanPageRegExp = "quan.biyabi.com/\\?page=(\\d+)(/)?$";
		public static final String QuanMallRegExp = "(?<=(quan.biyabi.com/mall/))([^/]+)";
		public static final String QuanDetailRegExp = "(?<=(quan.biyabi.com/detail/))([^/]+)";
		/**
		 * Root patterns accept the bare host with or without one trailing slash; any further path
		 * makes the $ anchor fail.
		 */
		public static final String WwwRootRegExp = "www.biyabi.com(/)?$";
		public static final String WwwPageRegExp = "www.biyabi.com/\\?page=(\\d+)(/)?$";
		public static final String WwwTagRegExp = "(?<=(www.biyabi.com/tag/))([^/]+)";
		public static final String WwwBrightRegExp = "(?<=(www.biyabi.com/bright/))([^/]+)";
		public static final String WwwMallRegExp = "(?<=(www.biyabi.com/mall/))([^/]+)";
		/**
		 * The catch-all takes the first segment after the host, so for a URL ending in /tag/abc it
		 * yields tag. It has to be tried after the more specific patterns, or it claims their
		 * URLs.
		 */
		public static final String WwwCatchAllRegExp = "(?<=(www.biyabi.com/))([^/]+)";
		public static final String WwwYouhuiRegExp = "(?<=(www.biyabi.com/youhui/))([^/]+)";
		/**
		 * About, contact, jiaocheng and nav patterns capture no segment and have no $ anchor, so
		 * they still match when more text follows them in a searched string.
		 */
		public static final String WwwAboutRegExp = "www.miremex.com/about(/)?";
		public static final String WwwContactRegExp = "www.miremex.com/contact_us(/)?";
		public static final String HaitaoRootRegExp = "haitao.miremex.com(/)?$";
		public static final String HaitaoPageRegExp = "haitao.biyabi.com/\\?page=(\\d+)(/)?$";
		public static final String HaitaoTagRegExp = "(?<=(haitao.biyabi.com/tag/))([^/]+)";
		public static final String HaitaoBrightRegExp = "(?<=(haitao.biyabi.com/bright/))([^/]+)";
		public static final String HaitaoMallRegExp = "(?<=(haitao.biyabi.com/mall/))([^/]+)";
		public static final String HaitaoYouhuiRegExp = "(?<=(haitao.biyabi.com/youhui/))([^/]+)";
		public static final String HaitaoJiaochengRegExp = "haitao.miremex.com/jiaocheng(/)?";
		public static final String HaitaoNavRegExp = "haitao.miremex.com/nav(/)?";
		public static final String HaitaoCatchAllRegExp = "(?<=(haitao.biyabi.com/))([^/]+)";
		public static final String FaxianRootRegExp = "faxian.miremex.com(/)?$";
		public static final String FaxianPageRegExp = "faxian.biyabi.com/\\?page=(\\d+)(/)?$";
		public static final String FaxianTagRegExp = "(?<=(faxian.biyabi.com/tag/))([^/]+)";
		public static final String FaxianBrightRegExp = "(?<=(faxian.biyabi.com/bright/))([^/]+)";
		public static final String FaxianMallRegExp = "(?<=(faxian.biyabi.com/mall/))([^/]+)";
		public static final String FaxianDetailRegExp = "(?<=(faxian.biyabi.com/detail/))([^/]+)";
		public static final String FaxianCatchAllRegExp = "(?<=(faxian.biyabi.com/))([^/]+)";
		public static final String QuanRootRegExp = "quan.biyabi.com(/)?$";
	}

	/**
	 * Counterparts of RegExpPatterns that match the whole path and expose the segment as group 1
	 * instead of through lookbehind; for /mall/xyz/, group 1 is xyz. The root, page, about,
	 * contact, jiaocheng and nav entries are the same strings in both classes.
	 */
	public static class FullRegExpPatterns {
		public static final String FullQuanPageRegExp = "quan.biyabi.com/\\?page=(\\d+)(/)?$";
		public static final String FullQuanMallRegExp = "quan.biyabi.com/mall/([^/]+)(/)?";
		/**
		 * Quan detail and both youhui patterns here require digits, while their lookbehind
		 * partners accept any segment. A segment like ab12 therefore matches the lookbehind form
		 * but not this one.
		 */
		public static final String FullQuanDetailRegExp = "quan.biyabi.com/detail/(\\d+)(/)?";
		public static final String FullWwwRootRegExp = "www.biyabi.com(/)?$";
		public static final String FullWwwPageRegExp = "www.biyabi.com/\\?page=(\\d+)(/)?$";
		public static final String FullWwwTagRegExp = "www.biyabi.com/tag/([^/]+)(/)?";
		public static final String FullWwwBrightRegExp = "www.biyabi.com/bright/([^/]+)(/)?";
		public static final String FullWwwMallRegExp = "www.biyabi.com/mall/([^/]+)(/)?";
		public static final String FullWwwYouhuiRegExp = "www.biyabi.com/youhui/(\\d+)(/)?";
		public static final String FullWwwAboutRegExp = "www.miremex.com/about(/)?";
		public static final String FullWwwContactRegExp = "www.miremex.com/contact_us(/)?";
		/**
		 * With no $ anchor, a search with the full catch-all also succeeds inside deeper paths:
		 * for /tag/abc/ it matches with group 1 tag.
		 */
		public static final String FullWwwCatchAllRegExp = "www.biyabi.com/([^/]+)(/)?";
		public static final String FullHaitaoRootRegExp = "haitao.miremex.com(/)?$";
		public static final String FullHaitaoPageRegExp = "haitao.biyabi.com/\\?page=(\\d+)(/)?$";
		public static final String FullHaitaoTagRegExp = "haitao.biyabi.com/tag/([^/]+)(/)?";
		public static final String FullHaitaoBrightRegExp = "haitao.biyabi.com/bright/([^/]+)(/)?";
		public static final String FullHaitaoMallRegExp = "haitao.biyabi.com/mall/([^/]+)(/)?";
		public static final String FullHaitaoYouhuiRegExp = "haitao.biyabi.com/youhui/(\\d+)(/)?";
		public static final String FullHaitaoJiaochengRegExp = "haitao.miremex.com/jiaocheng(/)?";
		public static final String FullHaitaoNavRegExp = "haitao.miremex.com/nav(/)?";
		public static final String FullHaitaoCatchAllRegExp = "haitao.biyabi.com/([^/]+)(/)?";
		public static final String FullFaxianRootRegExp = "faxian.miremex.com(/)?$";
		public static final String FullFaxianPageRegExp = "faxian.biyabi.com/\\?page=(\\d+)(/)?$";
		public static final String FullFaxianTagRegExp = "faxian.biyabi.com/tag/([^/]+)(/)?";
		public static final String FullFaxianBrightRegExp = "faxian.biyabi.com/bright/([^/]+)(/)?";
		public static final String FullFaxianMallRegExp = "faxian.biyabi.com/mall/([^/]+)(/)?";
		public static final String FullFaxianDetailRegExp = "faxian.biyabi.com/detail/([^/]+)(/)?";
		public static final String FullFaxianCatchAllRegExp = "faxian.biyabi.com/([^/]+)(/)?";
		public static final String FullQuanRootRegExp = "quan.biyabi.com(/)?$";
	}

	public static final int CodeAO = 2000;

	/**
	 * Together with the blocks below, these codes fill 21 to 91 with each value used once: CodeAD
	 * to CodeAF 21 to 23, CodeZ24, CodeA and CodeB 25 and 26, CodeAG to CodeAN 27 to 34, CodeV35
	 * to CodeY38, CodeC to CodeAz 39 to 88, and CodeAA to CodeAC 89 to 91.
	 */
	public static final int CodeAA = 89;
	public static final int CodeAB = 90;
	public static final int CodeAC = 91;
	public static final int CodeAD = 21;
	public static final int CodeAE = 22;
	public static final int CodeAF = 23;
	public static final int CodeAG = 27;
	public static final int CodeAH = 28;
	public static final int CodeAI = 29;
	public static final int CodeAJ = 30;
	public static final int CodeAK = 31;
	public static final int CodeAL = 32;
	public static final int CodeAM = 33;
	public static final int CodeAN = 34;

	public static final int CodeA = 25;
	public static final int CodeB = 26;
	public static final int CodeC = 39;
	public static final int CodeD = 40;
	public static final int CodeE = 41;
	public static final int CodeF = 42;
	public static final int CodeG = 43;
	public static final int CodeH = 44;
	public static final int CodeI = 45;
	public static final int CodeJ = 46;
	public static final int CodeK = 47;
	public static final int CodeL = 48;
	public static final int CodeM = 49;
	public static final int CodeN = 50;
	public static final int CodeO = 51;
	public static final int CodeP = 52;
	public static final int CodeQ = 53;
	public static final int CodeR = 54;
	public static final int CodeS = 55;
	public static final int CodeT = 56;
	public static final int CodeU = 57;
	public static final int CodeV = 58;
	public static final int CodeW = 59;
	public static final int CodeX = 60;
	public static final int CodeY = 61;
	public static final int CodeZ = 62;

	public static final int CodeAa = 63;
	public static final int CodeAb = 64;
	public static final int CodeAc = 65;
	public static final int CodeAd = 66;
	public static final int CodeAe = 67;
	public static final int CodeAf = 68;
	public static final int CodeAg = 69;
	public static final int CodeAh = 70;
	public static final int CodeAi = 71;
	public static final int CodeAj = 72;
	public static final int CodeAk = 73;
	public static final int CodeAl = 74;
	public static final int CodeAm = 75;
	public static final int CodeAn = 76;
	public static final int CodeAo = 77;
	public static final int CodeAp = 78;
	public static final int CodeAq = 79;
	public static final int CodeAr = 80;
	public static final int CodeAs = 81;
	public static final int CodeAt = 82;
	public static final int CodeAu = 83;
	public static final int CodeAv = 84;
	public static final int CodeAw = 85;
	public static final int CodeAx = 86;
	public static final int CodeAy = 87;
	public static final int CodeAz = 88;

	/**
	 * HostName has to stay declared above BaseUrl and ApiUrl. Their initialisers read it by simple
	 * name, and moving it below them turns that into an illegal forward reference.
	 */
	public static String HostName = "mws.miremex.com";
	/**
	 * Ends with a slash, so an operation name can be appended directly.
	 */
	public static String BaseUrl = "http://" + HostName + "/WebService.asmx/";
	public static String ApiUrl = "http://" + HostName + "/api_info.txt";
	public static final String NetworkErrorMessage = "貌似网络不给力";
	public static final String AllLoadedMessage = "全部信息已加载完";

	/**
	 * Several of these values equal codes declared above: CodeH1 and CodeAS are both 1, CodeF2 and
	 * CodeAT are both 2, CodeG5 and CodeAW are both 5, and CodeI6 and CodeAX are both 6. A single
	 * switch cannot list both members of such a pair as cases.
	 */
	public static final int CodeE100 = 100;
	public static final int CodeF2 = 2;
	public static final int CodeG5 = 5;
	public static final int CodeH1 = 1;
	public static final int CodeI6 = 6;
	public static final int CodeJ7 = 7;
	public static final int CodeK700 = 700;
	public static final int CodeL8 = 8;
	public static final int CodeM9 = 9;
	public static final int CodeN10 = 10;
	public static final int CodeO13 = 13;
	public static final int CodeP14 = 14;
	public static final int CodeQ15 = 15;
	public static final int CodeR16 = 16;
	public static final int CodeS17 = 17;
	public static final int CodeT18 = 18;
	public static final int CodeU19 = 19;
	public static final int CodeV35 = 35;
	public static final int CodeW36 = 36;
	public static final int CodeX37 = 37;
	public static final int CodeY38 = 38;
	public static final int CodeZ24 = 24;

	/**
	 * Type codes passed to RegExpModel entries. The three UrlLevel groups each reuse 2 to 6, so
	 * UrlLevelH, UrlLevelM and UrlLevelR are all 2 and cannot be told apart by value. Only
	 * UrlTypeB to UrlTypeG sit above 99.
	 */
	public static class UrlTypeCodes {
		public static final int UrlTypeA = 0;

		/**
		 * In the lists below, UrlTypeB to UrlTypeE mark the youhui and detail entries: www youhui
		 * 100, haitao youhui 101, faxian detail 102, quan detail 103.
		 */
		public static final int UrlTypeB = 100;
		public static final int UrlTypeC = 101;
		public static final int UrlTypeD = 102;
		public static final int UrlTypeE = 103;
		public static final int UrlTypeF = 104;
		public static final int UrlTypeG = 105;

		public static final int UrlLevelH = 2;
		public static final int UrlLevelI = 3;
		public static final int UrlLevelJ = 4;
		public static final int UrlLevelK = 5;
		public static final int UrlLevelL = 6;

		public static final int UrlLevelM = 2;
		public static final int UrlLevelN = 3;
		public static final int UrlLevelO = 4;
		public static final int UrlLevelP = 5;
		public static final int UrlLevelQ = 6;

		public static final int UrlLevelR = 2;
		public static final int UrlLevelS = 3;
		public static final int UrlLevelT = 4;
		public static final int UrlLevelU = 5;
		public static final int UrlLevelV = 6;
	}

	/**
	 * Caches filled by the first call to the matching getter. They are public and non-final, so
	 * setting one to null makes the next getter call rebuild it. Every caller receives the same
	 * mutable list object.
	 */
	public static ArrayList<RegExpModel> WwwRegExps = null;
	public static ArrayList<RegExpModel> HaitaoRegExps = null;
	public static ArrayList<RegExpModel> FaxianRegExps = null;
	public static ArrayList<RegExpModel> QuanRegExps = null;

	/**
	 * Entry order is the matching priority for any caller that walks the list front to back. Root
	 * and page come first, and the catch-all comes last so it cannot claim /tag/, /mall/ and
	 * similar URLs.
	 */
	public static ArrayList<RegExpModel> getWwwRegExps() {
		// Null is the only trigger to build; after the first call the same list is returned
		// without a rebuild.
		if (WwwRegExps == null) {
			WwwRegExps = new ArrayList<RegExpModel>();
			// Arguments are the type code, then the full pattern, then the lookbehind pattern.
			// Root and page share UrlTypeA, so the code alone does not say which of the two
			// matched.
			WwwRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeA, FullRegExpPatterns.FullWwwRootRegExp, RegExpPatterns.WwwRootRegExp));

			WwwRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeA, FullRegExpPatterns.FullWwwPageRegExp,
					ApiConfig.RegExpPatterns.WwwPageRegExp));

			// Tag uses UrlLevelK (5), bright UrlLevelM (2), mall UrlLevelN (3), and about and
			// contact UrlLevelL (6); the haitao and faxian lists keep the same mapping.
			WwwRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelK, FullRegExpPatterns.FullWwwTagRegExp,
					ApiConfig.RegExpPatterns.WwwTagRegExp));

			WwwRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelM, FullRegExpPatterns.FullWwwBrightRegExp,
					ApiConfig.RegExpPatterns.WwwBrightRegExp));

			WwwRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelN, FullRegExpPatterns.FullWwwMallRegExp,
					ApiConfig.RegExpPatterns.WwwMallRegExp));

			WwwRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeB, FullRegExpPatterns.FullWwwYouhuiRegExp,
					ApiConfig.RegExpPatterns.WwwYouhuiRegExp));

			WwwRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelL, FullRegExpPatterns.FullWwwAboutRegExp,
					ApiConfig.RegExpPatterns.WwwAboutRegExp));

			WwwRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelL, FullRegExpPatterns.FullWwwContactRegExp,
					ApiConfig.RegExpPatterns.WwwContactRegExp));

			// The catch-all uses the literal 1, a value that no UrlTypeCodes constant has.
			WwwRegExps.add(new RegExpModel(1,
					FullRegExpPatterns.FullWwwCatchAllRegExp, ApiConfig.RegExpPatterns.WwwCatchAllRegExp));
		}
		return WwwRegExps;
	}

	/**
	 * Same nine-entry layout as the www list, with jiaocheng and nav in place of about and
	 * contact, and youhui coded 101.
	 */
	public static ArrayList<RegExpModel> getHaitaoRegExps() {
		if (HaitaoRegExps == null) {
			HaitaoRegExps = new ArrayList<RegExpModel>();
			HaitaoRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeA, FullRegExpPatterns.FullHaitaoRootRegExp,
					RegExpPatterns.HaitaoRootRegExp));

			HaitaoRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeA, FullRegExpPatterns.FullHaitaoPageRegExp,
					ApiConfig.RegExpPatterns.HaitaoPageRegExp));

			HaitaoRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelK, FullRegExpPatterns.FullHaitaoTagRegExp,
					ApiConfig.RegExpPatterns.HaitaoTagRegExp));

			HaitaoRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelM,
					FullRegExpPatterns.FullHaitaoBrightRegExp, ApiConfig.RegExpPatterns.HaitaoBrightRegExp));

			HaitaoRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelN, FullRegExpPatterns.FullHaitaoMallRegExp,
					ApiConfig.RegExpPatterns.HaitaoMallRegExp));

			HaitaoRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeC, FullRegExpPatterns.FullHaitaoYouhuiRegExp,
					ApiConfig.RegExpPatterns.HaitaoYouhuiRegExp));

			HaitaoRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelL,
					FullRegExpPatterns.FullHaitaoJiaochengRegExp, ApiConfig.RegExpPatterns.HaitaoJiaochengRegExp));

			HaitaoRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelL, FullRegExpPatterns.FullHaitaoNavRegExp,
					ApiConfig.RegExpPatterns.HaitaoNavRegExp));

			HaitaoRegExps.add(new RegExpModel(1,
					FullRegExpPatterns.FullHaitaoCatchAllRegExp, ApiConfig.RegExpPatterns.HaitaoCatchAllRegExp));
		}
		return HaitaoRegExps;
	}

	/**
	 * Seven entries: no fixed pages like about or nav, and a detail entry coded UrlTypeD (102)
	 * placed before the catch-all.
	 */
	public static ArrayList<RegExpModel> getFaxianRegExps() {
		if (FaxianRegExps == null) {
			FaxianRegExps = new ArrayList<RegExpModel>();
			FaxianRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeA, FullRegExpPatterns.FullFaxianRootRegExp,
					RegExpPatterns.FaxianRootRegExp));
			FaxianRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeA, FullRegExpPatterns.FullFaxianPageRegExp,
					ApiConfig.RegExpPatterns.FaxianPageRegExp));

			FaxianRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelK, FullRegExpPatterns.FullFaxianTagRegExp,
					ApiConfig.RegExpPatterns.FaxianTagRegExp));

			FaxianRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelM,
					FullRegExpPatterns.FullFaxianBrightRegExp, ApiConfig.RegExpPatterns.FaxianBrightRegExp));

			FaxianRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelN, FullRegExpPatterns.FullFaxianMallRegExp,
					ApiConfig.RegExpPatterns.FaxianMallRegExp));

			FaxianRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeD,
					FullRegExpPatterns.FullFaxianDetailRegExp, ApiConfig.RegExpPatterns.FaxianDetailRegExp));

			FaxianRegExps.add(new RegExpModel(1,
					FullRegExpPatterns.FullFaxianCatchAllRegExp, ApiConfig.RegExpPatterns.FaxianCatchAllRegExp));
		}
		return FaxianRegExps;
	}

	/**
	 * Only four entries and no catch-all, so a quan URL outside root, page, mall and detail finds
	 * no match in this list. Detail is coded UrlTypeE (103).
	 */
	public static ArrayList<RegExpModel> getQuanRegExps() {
		if (QuanRegExps == null) {
			QuanRegExps = new ArrayList<RegExpModel>();
			QuanRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeA, FullRegExpPatterns.FullQuanRootRegExp,
					RegExpPatterns.QuanRootRegExp));
			QuanRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeA, FullRegExpPatterns.FullQuanPageRegExp,
					ApiConfig.RegExpPatterns.QuanPageRegExp));
			QuanRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlLevelN, FullRegExpPatterns.FullQuanMallRegExp,
					ApiConfig.RegExpPatterns.QuanMallRegExp));
			QuanRegExps.add(new RegExpModel(ApiConfig.UrlTypeCodes.UrlTypeE,
					FullRegExpPatterns.FullQuanDetailRegExp, ApiConfig.RegExpPatterns.QuanDetailRegExp));
		}
		return QuanRegExps;
	}

	/**
	 * Reflects whichever of setBaseUrl or setHostName ran most recently.
	 */
	public static String getBaseUrl() {
		return BaseUrl;
	}

	/**
	 * Changes only BaseUrl; HostName and ApiUrl keep their values, and a later setHostName
	 * overwrites this one.
	 */
	public static void setBaseUrl(String baseUrl) {
		BaseUrl = baseUrl;
	}

	public static String getHostName() {
		return HostName;
	}

	/**
	 * Rebuilds both derived URLs from the new host, using the same scheme and path suffixes as the
	 * static initialisers, so the three fields stay consistent.
	 */
	public static void setHostName(String hostName) {
		HostName = hostName;
		setBaseUrl("http://" + HostName + "/WebService.asmx/");
		setApiUrl("http://" + HostName + "/api_info.txt");
	}

	public static String getApiUrl() {
		return ApiUrl;
	}

	/**
	 * Like setBaseUrl, sets only its own field and leaves HostName unchanged.
	 */
	public static void setApiUrl(String apiUrl) {
		ApiUrl = apiUrl;
	}

	/**
	 * Operation names kept as constants so every caller uses one spelling. Several come in a plain
	 * and an extended variant, such as PostInfoInsert and PostInfoInsertWithDeviceName.
	 */
	public static final String ResetPassWordTag = "ResetPassWord";
	public static final String GetInfoListEnglishTag = "GetInfoListEnglish";
	public static final String GetInfoListEnglishWithexceptMallUrlTag = "GetInfoListEnglishWithexceptMallUrl";
	public static final String GetInfoDetailEnglishTag = "GetInfoDetailEnglish";
	public static final String GetInfoDetailTag = "GetInfoDetail";
	public static final String OAuthLoginTag = "OAuthLogin";
	public static final String UserUpdateTag = "UserUpdate";

	public static final String GetMenuListQueryTag = "GetMenuListQuery";
	public static final String GetMenuListQueryForChildAppTag = "GetMenuListQueryForChildApp";
	public static final String GetPushTagListQueryTag = "GetPushTagListQuery";

	/**
	 * Uses [\s\S] instead of a dot, so a match can cross line breaks without needing a DOTALL
	 * flag.
	 */
	public static final String ScriptRegex = "<[\\s\\S]*?script[\\s\\S]*?[^>]*>[\\s\\S]*?<[\\s\\S]*/[\\s\\S]*?[^>]*script[\\s\\S]*?>";

	/**
	 * The two third-party login types; UserPrefs keeps a separate uid key for each.
	 */
	public static final String QqLoginType = "QQ";
	public static final String SinaWeiboLoginType = "SINAWEIBO";

	public static final String GetCollectInfoTag = "GetCollectInfo";

	public static final String GetCollectInfoEnglishTag = "GetCollectInfo_English";

	public static final String ReviewInfoInsertTag = "ReviewInfoInsert";
	public static final String ReviewInfoInsertWithReplyTag = "ReviewInfoInsertWithReply";

	public static final String GetInfoReviewTag = "GetInfoReview";

	public static final String PostInfoInsertTag = "PostInfoInsert";
	public static final String PostInfoInsertWithDeviceNameTag = "PostInfoInsertWithDeviceName";

	public static final String GetUserReviewTag = "GetUserReview";

	public static final String GetUserReviewEnglishTag = "GetUserReview_English";

	public static final String GetUserReceiveReviewTag = "GetUserReceiveReview";
	public static final String GetMessageListTag = "GetMessageList";
	public static final String GetSearchCountTag = "GetSearchCount";
	public static final String GetInfoListWithHomeshowAndIstopTag = "GetInfoListWithHomeshowAndIstop";
	public static final String GetInfoListWithHomeshowAndIstopExceptMallUrlTag = "GetInfoListWithHomeshowAndIstop_exceptMallUrl";
	public static final String LoginTag = "Login";
	public static final String CheckInTag = "CheckIn";
	public static final String RegisterTag = "Register";
	public static final String SetCollectInfoTag = "SetCollectInfo";
	public static final String GetPromotionsListTag = "GetPromotionsList";
	public static final String GetPromotionsListWithInfoNationForAndroidTag = "GetPromotionsListWithInfoNationForAndroid";
	// 商城商品列表
	public static final String GetGiftListQueryTag = "GetGiftListQuery";

	// 商城商品详情页
	public static final String GetGiftDetailTag = "GetGiftDetail";

	// 优惠券页面
	public static final String GetCouponMallListQueryTag = "GetCouponMallListQuery";

	// 商家列表
	public static final String GetMallListQueryTag = "GetMallListQuery";

	public static final String UserExchangeApplyTag = "UserExchangeApply";

	public static final String GetUserExChangeListQueryTag = "GetUserExChangeListQuery";

	public static final String VoteTag = "Vote";

}
