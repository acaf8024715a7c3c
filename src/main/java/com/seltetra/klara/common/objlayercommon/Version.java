/*
 * Declares short version codes for inspection reports, grouped into numeric families, and builds
 * one text table that pairs a label with each code for the DiscreteValues superclass. The codes
 * are compile-time constants, so callers can compare or switch on them without creating an object.
 * CURRENT_FAB_VERSION and CURRENT_MS_VERSION reuse the existing codes 788 and 809 rather than
 * adding new values, so neither has an entry of its own in the table. The table string is built
 * once, when the class is initialized, and each constructor call hands that same string to the
 * superclass.
 */
package com.seltetra.klara.common.objlayercommon;

import com.seltetra.klara.common.ktutil.DiscreteValues;

import java.io.Serializable;

/**
	The Version describes the version info of the inspection report.
**/

public class Version extends DiscreteValues 
							 implements Serializable
	{

	/**
	 * Version codes come in numeric blocks per family, for example 1 to 10, 100 to 109, 110 to
	 * 115, and 600 onward. Numbers between blocks are not versions. All codes must fit in a short,
	 * up to 32767.
	 */
	public static final short 	UNSPECIFIED = 0,
						      	SL3_V1  	= 1,
	SL3_V2 	= 2,
	SL3_V3 	= 3,
	SL3_V4 	= 4,
	SL3_V5 	= 5,
	SL3_V6 	= 6,
	SL3_V7 	= 7,
	SL3_V8 	= 8,
	SL3_V9	= 9,
	SL3_V10    =10,
	
	FIRST_SLF27_V100 =100,
	
	SLF27_V101  =101,
	SLF27_V102  =102,
	SLF27_V103  =103,
	SLF27_V104 =104,
	SLF27_V105 =105,
	SLF27_V106 =106,
	SLF27_V107 =107,
	SLF27_V108 =108,
	SLF27_V109=109,
	
	FIRST_SLF77_V110=110,
	SLF77_V111  =111,	
	SLF77_V112  =112,
	SLF77_V113 =113,
	SLF77_V114 =114,
	SLF77_V115 =115,
	
	SLF_5XX_V206 = 206,
	SLF_5XX_V207 = 207,
	
	FIVEXX_V210 = 210,
	FIVEXX_V211 = 211,
	FIVEXX_V220 = 220,
	
	SL_FIVEXX_V230 = 230,
	SL_FIVEXX_V231 = 231,
	
	SL_FIVEXX_V240 = 240,
	SL_FIVEXX_V241 = 241,
	
	FIVEXX_V250 = 250,
	FIVEXX_V251  =251,
	FIVEXX_V252  =252,
	FIVEXX_V253  =253,
	FIVEXX_V254  =254,
	FIVEXX_V255  =255,
	FIVEXX_V256  =256,
	FIVEXX_V257  =257,
	FIVEXX_V258  =258,
	
	PATHFINDER_V300 = 300,
	PATHFINDER_V301  =301,
	PATHFINDER_V302  =302,
	PATHFINDER_V303  =303,
	PATHFINDER_V304  =304,
	PATHFINDER_V305  =305,
	PATHFINDER_V306  =306,
	PATHFINDER_V307  =307,
	PATHFINDER_V308  =308,
	PATHFINDER_V309  =309,

	FRONTIER_V320 = 320,
	FRONTIER_V321  =321,
	FRONTIER_V322  =322,
	FRONTIER_V323  =323,
	FRONTIER_V324  =324,
	FRONTIER_V325  =325,
	FRONTIER_V326  =326,
	FRONTIER_V327  =327,
	FRONTIER_V328  =328,
	FRONTIER_V329  =329,
	
	FRONTIER_V330  =330,
	FRONTIER_V331  =331,
	FRONTIER_V332  =332,
	FRONTIER_V333  =333,	
	
	FRONTIER_V340  =340,
	FRONTIER_V341  =341,
	FRONTIER_V342  =342,
	FRONTIER_V343  =343,
	FRONTIER_V344  =344,
	FRONTIER_V345  =345,
	FRONTIER_V346  =346,
	FRONTIER_V347  =347,
	FRONTIER_V348  =348,
	FRONTIER_V349  =349,

	FUSION_V600    =600,
	FUSION_V601    =601,
	FUSION_V602    =602,
	FUSION_V603    =603,
	FUSION_V610    =610,
	
	FUSION_V620    =620,
	FUSION_V621    =621,
	FUSION_V622    =622,
	FUSION_V623    =623,
	FUSION_V624    =624,
	FUSION_V625    =625,
	FUSION_V626    =626,
	FUSION_V627    =627,
	FUSION_V628    =628,
	FUSION_V629    =629,
	
	FUSION_V630    =630,
	FUSION_V631    =631,
	FUSION_V632    =632,
	FUSION_V633    =633,
	FUSION_V634    =634,
	FUSION_V635    =635,
	FUSION_V636    =636,
	FUSION_V637    =637,
	FUSION_V638    =638,
	FUSION_V639    =639,
	
	FUSION_V640    =640,
	FUSION_V641    =641,
	FUSION_V642    =642,
	FUSION_V643    =643,
	FUSION_V644    =644,
	FUSION_V645    =645,	
	
	FUSION_V650    =650,
	FUSION_V651    =651,
	FUSION_V652    =652,
	FUSION_V653    =653,
	FUSION_V654    =654,
	FUSION_V655    =655,
	FUSION_V656    =656,
	FUSION_V657    =657,
	FUSION_V658    =658,
	FUSION_V659    =659,	
	
	FUSION_V660    =660,
	FUSION_V661    =661,
	FUSION_V662    =662,
	FUSION_V663    =663,
	FUSION_V664    =664,
	FUSION_V665    =665,
	FUSION_V666	   =666,
	
	FUSION_V700    =700,
	FUSION_V701    =701,
	FUSION_V702    =702,
	FUSION_V703    =703,
	FUSION_V704    =704,
	FUSION_V705    =705,
	FUSION_V706    =706,
	
	FUSION_V750    =750,
	FUSION_V751    =751,
	FUSION_V752    =752,
	FUSION_V753    =753,
	FUSION_V754    =754,
	
	FUSION_V760    =760,
	FUSION_V761    =761,
	FUSION_V762    =762,
	FUSION_V763    =763,
	FUSION_V764    =764,
	FUSION_V765    =765,
	FUSION_V766    =766,
	FUSION_V767    =767,
	
	FUSION_V780    =780,
	FUSION_V781    =781,
	FUSION_V782    =782,
	FUSION_V783    =783,
	FUSION_V784    =784,
	FUSION_V785    =785,
	FUSION_V786    =786,
	FUSION_V787    =787,
	FUSION_V788    =788,
	
	FUSION_V800    =800,
	FUSION_V801    =801,
	FUSION_V802    =802,
	FUSION_V803    =803,
	FUSION_V804    =804,
	FUSION_V805    =805,
	FUSION_V806    =806,
	FUSION_V807    =807,
	FUSION_V808    =808,
	FUSION_V809    =809,	
	
	CURRENT_FAB_VERSION =FUSION_V788,
	CURRENT_MS_VERSION =FUSION_V809;

	/**
	 * Label and number alternate, separated by spaces, and this whole string is what
	 * DiscreteValues receives. The labels, not the Java constant names, appear here, and some
	 * differ; for example, SL3_V10 is listed as SLX_V10 and FIVEXX_V250 as SL_FIVEXX_V250. A new
	 * constant needs its own entry added here as well.
	 */
	private static String  valueList =
		new String
			(" UNSPECIFIED       " + UNSPECIFIED + " " +
					"SL3_V1            " + SL3_V1 +        " "+
					"SL3_V2            " + SL3_V2 +        " "+
					"SL3_V3            " + SL3_V3 +        " "+
					"SL3_V4            " + SL3_V4 +        " "+
					"SL3_V5            " + SL3_V5 +        " "+
					"SL3_V6            " + SL3_V6 +        " "+
					"SL3_V7            " + SL3_V7 +        " "+ 
					"SL3_V8            " + SL3_V8 +        " "+
					"SL3_V9            " + SL3_V9  +       " "+
					"SLX_V10           " + SL3_V10 +       " "+

					"FIRST_SLF27_V100  " + FIRST_SLF27_V100   + " "+  
					"SLF27_V101        " + SLF27_V101   + " "+
					"SLX_V102          " + SLF27_V102   + " "+
					"SLX_V103          " + SLF27_V103   + " "+
					"SLF27_V104        " + SLF27_V104   + " "+
					"SLF27_V105        " + SLF27_V105   + " "+
					"SLF27_V106        " + SLF27_V106   + " "+
					"SLF27_V107        " + SLF27_V107   + " "+
					"SLF27_V108        " + SLF27_V108   + " "+
					"SLF27_V109        " + SLF27_V109   + " "+
  
					"FIRST_SLF77_V110  " + FIRST_SLF77_V110   + " "+
					"SLF77_V111        " + SLF77_V111   + " "+
					"SLF77_V112        " + SLF77_V112   + " "+
					"SLF77_V113        " + SLF77_V113   + " "+
					"SLF77_V114        " + SLF77_V114   + " "+
					"SLF77_V115        " + SLF77_V115   + " "+

					"SLF_5XX_V206      " + SLF_5XX_V206 + " "+
					"SLF_5XX_V207      " + SLF_5XX_V207 + " "+

					"FIVEXX_V210       " + FIVEXX_V210  + " "+
					"FIVEXX_V211       " + FIVEXX_V211  + " "+
					"FIVEXX_V220       " + FIVEXX_V220  + " "+

					"SL_FIVEXX_V230    " + SL_FIVEXX_V230 + " "+
					"SL_FIVEXX_V231    " + SL_FIVEXX_V231 + " "+

					"SL_FIVEXX_V240    " + SL_FIVEXX_V240 + " "+
					"SL_FIVEXX_V241    " + SL_FIVEXX_V241 + " "+

					"SL_FIVEXX_V250    " + FIVEXX_V250 + " "+
					"SL_FIVEXX_V251    " + FIVEXX_V251 + " "+
					"SL_FIVEXX_V252    " + FIVEXX_V252 + " "+
					"SL_FIVEXX_V253    " + FIVEXX_V253 + " "+
					"SL_FIVEXX_V254    " + FIVEXX_V254 + " "+
					"SL_FIVEXX_V255    " + FIVEXX_V255 + " "+
					"SL_FIVEXX_V256    " + FIVEXX_V256 + " "+
					"SL_FIVEXX_V257    " + FIVEXX_V257 + " "+
					"SL_FIVEXX_V258    " + FIVEXX_V258 + " "+
					
					"PATHFINDER_V300   " + PATHFINDER_V300   + " "+
					"PATHFINDER_V301   " + PATHFINDER_V301   + " "+
					"PATHFINDER_V302   " + PATHFINDER_V302   + " "+
					"PATHFINDER_V303   " + PATHFINDER_V303   + " "+
					"PATHFINDER_V304   " + PATHFINDER_V304   + " "+
					"PATHFINDER_V305   " + PATHFINDER_V305   + " "+
					"PATHFINDER_V306   " + PATHFINDER_V306   + " "+
					"PATHFINDER_V307   " + PATHFINDER_V307   + " "+
					"PATHFINDER_V308   " + PATHFINDER_V308   + " "+
					"PATHFINDER_V309   " + PATHFINDER_V309   + " "+
					
					"FRONTIER_V320     " + FRONTIER_V320   + " "+
					"FRONTIER_V321     " + FRONTIER_V321   + " "+
					"FRONTIER_V322     " + FRONTIER_V322   + " "+
					"FRONTIER_V323     " + FRONTIER_V323   + " "+
					"FRONTIER_V324     " + FRONTIER_V324   + " "+
					"FRONTIER_V325     " + FRONTIER_V325   + " "+
					"FRONTIER_V326     " + FRONTIER_V326   + " "+
					"FRONTIER_V327     " + FRONTIER_V327   + " "+
					"FRONTIER_V328     " + FRONTIER_V328   + " "+
					"FRONTIER_V329     " + FRONTIER_V329   + " "+
					
					"FRONTIER_V330     " + FRONTIER_V330   + " "+
					"FRONTIER_V331     " + FRONTIER_V331   + " "+
					"FRONTIER_V332     " + FRONTIER_V332   + " "+
					"FRONTIER_V333     " + FRONTIER_V333   + " "+

					"FRONTIER_V340     " + FRONTIER_V340   + " "+
					"FRONTIER_V341     " + FRONTIER_V341   + " "+
					"FRONTIER_V342     " + FRONTIER_V342   + " "+
					"FRONTIER_V343     " + FRONTIER_V343   + " "+
					"FRONTIER_V344     " + FRONTIER_V344   + " "+
					"FRONTIER_V345     " + FRONTIER_V345   + " "+
					"FRONTIER_V346     " + FRONTIER_V346   + " "+
					"FRONTIER_V347     " + FRONTIER_V347   + " "+
					"FRONTIER_V348     " + FRONTIER_V348   + " "+
					"FRONTIER_V349     " + FRONTIER_V349   + " "+
							
					"FUSION_V600       " + FUSION_V600   + " "+
					"FUSION_V601       " + FUSION_V601   + " "+
					"FUSION_V602       " + FUSION_V602   + " "+
					"FUSION_V603       " + FUSION_V603   + " "+
					"FUSION_V610       " + FUSION_V610   + " "+
					
					"FUSION_V620       " + FUSION_V620   + " "+
					"FUSION_V621       " + FUSION_V621   + " "+
					"FUSION_V622       " + FUSION_V622   + " "+
					"FUSION_V623       " + FUSION_V623   + " "+
					"FUSION_V624       " + FUSION_V624   + " "+
					"FUSION_V625       " + FUSION_V625   + " "+
					"FUSION_V626       " + FUSION_V626   + " "+
					"FUSION_V627       " + FUSION_V627   + " "+
					"FUSION_V628       " + FUSION_V628   + " "+
					"FUSION_V629       " + FUSION_V629   + " "+
					
					"FUSION_V630       " + FUSION_V630   + " "+
					"FUSION_V631       " + FUSION_V631   + " "+
					"FUSION_V632       " + FUSION_V632   + " "+
					"FUSION_V633       " + FUSION_V633   + " "+
					"FUSION_V634       " + FUSION_V634   + " "+
					"FUSION_V635       " + FUSION_V635   + " "+
					"FUSION_V636       " + FUSION_V636   + " "+
					"FUSION_V637       " + FUSION_V637   + " "+
					"FUSION_V638       " + FUSION_V638   + " "+
					"FUSION_V639       " + FUSION_V639   + " "+
					
					"FUSION_V640       " + FUSION_V640   + " "+
					"FUSION_V641       " + FUSION_V641   + " "+
					"FUSION_V642       " + FUSION_V642   + " "+
					"FUSION_V643       " + FUSION_V643   + " "+
					"FUSION_V644       " + FUSION_V644   + " "+
					"FUSION_V645       " + FUSION_V645   + " "+

					"FUSION_V650       " + FUSION_V650   + " "+
					"FUSION_V651       " + FUSION_V651   + " "+
					"FUSION_V653       " + FUSION_V653   + " "+
					"FUSION_V654       " + FUSION_V654   + " "+
					"FUSION_V655       " + FUSION_V655   + " "+
					"FUSION_V656       " + FUSION_V656   + " "+
					"FUSION_V657       " + FUSION_V657   + " "+
					"FUSION_V658       " + FUSION_V658   + " "+
					"FUSION_V659       " + FUSION_V659   + " "+
					
					"FUSION_V660       " + FUSION_V660   + " "+
					"FUSION_V661       " + FUSION_V661   + " "+
					"FUSION_V662       " + FUSION_V662   + " "+
					"FUSION_V663       " + FUSION_V663   + " "+
					"FUSION_V664       " + FUSION_V664   + " "+
					"FUSION_V665       " + FUSION_V665   + " "+
					"FUSION_V666       " + FUSION_V666   + " "+
					
					"FUSION_V700       " + FUSION_V700   + " "+
					"FUSION_V701       " + FUSION_V701   + " "+
					"FUSION_V702       " + FUSION_V702   + " "+
					"FUSION_V703       " + FUSION_V703   + " "+
					"FUSION_V704       " + FUSION_V704   + " "+
					"FUSION_V705       " + FUSION_V705   + " "+
					"FUSION_V706       " + FUSION_V706   + " "+
					
					"FUSION_V750       " + FUSION_V750   + " "+
					"FUSION_V751       " + FUSION_V751   + " "+
					"FUSION_V752       " + FUSION_V752   + " "+
					"FUSION_V753       " + FUSION_V753   + " "+
					"FUSION_V754       " + FUSION_V754   + " "+
					
					"FUSION_V760       " + FUSION_V760   + " "+
					"FUSION_V761       " + FUSION_V761   + " "+
					"FUSION_V762       " + FUSION_V762   + " "+
					"FUSION_V763       " + FUSION_V763   + " "+
					"FUSION_V764       " + FUSION_V764   + " "+
					"FUSION_V765       " + FUSION_V765   + " "+
					"FUSION_V766       " + FUSION_V766   + " "+
					"FUSION_V767       " + FUSION_V767   + " "+
					
					"FUSION_V780       " + FUSION_V780   + " "+
					"FUSION_V781       " + FUSION_V781   + " "+
					"FUSION_V782       " + FUSION_V782   + " "+
					"FUSION_V783       " + FUSION_V783   + " "+
					"FUSION_V784       " + FUSION_V784   + " "+
					"FUSION_V785       " + FUSION_V785   + " "+
					"FUSION_V786       " + FUSION_V786   + " "+
					"FUSION_V787       " + FUSION_V787   + " "+
					"FUSION_V788       " + FUSION_V788   + " "+
					
					"FUSION_V800       " + FUSION_V800   + " "+
					"FUSION_V801       " + FUSION_V801   + " "+
					"FUSION_V802       " + FUSION_V802   + " "+
					"FUSION_V803       " + FUSION_V803   + " "+
					"FUSION_V804       " + FUSION_V804   + " "+
					"FUSION_V805       " + FUSION_V805   + " "+
					"FUSION_V806       " + FUSION_V806   + " "+
					"FUSION_V807       " + FUSION_V807   + " "+
					"FUSION_V809       " + FUSION_V809  
					
			);
	
	/**
	 * Every instance is built from the same static table.
	 */
	public Version() {
		// The string arrives exactly as it was concatenated, with each short written as decimal
		// digits and runs of padding spaces between each label and its number, so it begins with a
		// leading space, then UNSPECIFIED, spaces and 0, then SL3_V1, spaces and 1, and it ends
		// with the digits 809 and no trailing space. valueList is static and class initialization
		// finishes before any constructor runs, so the string is always fully built by the time
		// this call passes it on.
		super(valueList);
	}
}
