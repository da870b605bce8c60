/*
 * Holds a two-value run-mode enum and a set of string key constants; nothing in this class reads
 * them, so their meaning lies with the code that uses them.
 */
package com.norreza.climb.framework.commons.util;

public class GlobalConfigUtil {
	
	/**
	 * 运行模式
	 */
	public static enum RunModelType {		
		debug, 	//调试模式
		run		//运行模式
	}

	public static final String Climb_DicList 		= 	"ClimbAuth_PCodeInfoList";
	
	public static final String Climb_Dic 	= 	"ClimbAuth_PCodeInfo";
	
	public static final String Climb_Sys			=	"ClimbAuth_PSys";
	public static final String Climb_Service_Cut	=	"ClimbAuth_PServiceCut";
	public static final String Climb_Sys_Share_Res	=	"ClimbAuth_PShareRes";
	public static final String Climb_Service		=	"ClimbAuth_PService";
	public static final String Climb_Sys_Config		=	"ClimbAuth_PSysCode";
}
