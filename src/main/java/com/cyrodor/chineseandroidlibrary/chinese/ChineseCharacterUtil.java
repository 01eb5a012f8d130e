package com.cyrodor.chineseandroidlibrary.chinese;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;

/**
 * Static helpers that pick which stored form of a character or sentence to display.
 */
public class ChineseCharacterUtil {


	/**
	 * Obtener traducción del caracter. Depende de si se tiene activo el soporte para el caracter tradicional
	 * @param chineseCharacter
	 * @param isHanziTraditionalEnabled
	 * @return
	 */
	public static String getCharacter(ChineseCharacter chineseCharacter, boolean isHanziTraditionalEnabled){
		// A null chineseCharacter throws NullPointerException.
		if(isHanziTraditionalEnabled)
			return chineseCharacter.getTraditional();
		else
			return chineseCharacter.getSimplified();
	}
	
	/**
	 * Obtener Pinyin aplicando diferentes reglas. Si es para el diccionario con pinyinMode = 1 se devolverá Pinyin con tonos.
	 * @param chineseCharacter
	 * @param pinyinMode 
	 * @param chineseCharsHandler
	 * @return
	 */
	public static String getPinyin(ChineseCharacter chineseCharacter, int pinyinMode, ChineseCharsHandler chineseCharsHandler){
		// An unmatched pinyinMode falls through to mode 3, and a null source string throws on
		// replace.
		String pinyin = "";
		if(pinyinMode == 1){
			// Dictionary apps convert numbered pinyin2 to tone marks after rewriting u: as v;
			// other apps strip 5 from pinyin, e.g. "ma5" becomes "ma".
			if(BaseApplication.DICTIONARY_APP)
				pinyin = chineseCharsHandler.pinyinNbToTones(chineseCharacter.getPinyin2().replace("u:", "v"));
			else
				pinyin = chineseCharacter.getPinyin().replace("5", "");
		}
		else if(pinyinMode == 2)
			pinyin = chineseCharacter.getPinyin2();
		else
			pinyin = chineseCharacter.getPinyin3();
		return pinyin;
	}

	/**
	 * Obtener Pinyin aplicando diferentes reglas. Si es para el diccionario con pinyinMode = 1 se devolverá Pinyin con tonos.
	 * @param chineseSentence
	 * @param pinyinMode
	 * @param chineseCharsHandler
	 * @return
	 */
	public static String getPinyin(ChineseSentence chineseSentence, int pinyinMode, ChineseCharsHandler chineseCharsHandler){
		// A sentence has a single pinyin string, so modes 2 and 3 return it unchanged.
		String pinyin = "";
		if(pinyinMode == 1){
			if(BaseApplication.DICTIONARY_APP)
				pinyin = chineseCharsHandler.pinyinNbToTones(chineseSentence.getPinyin().replace("u:", "v"));
			else
				pinyin = chineseSentence.getPinyin().replace("5", "");
		}
		else if(pinyinMode == 2)
			pinyin = chineseSentence.getPinyin();
		else
			pinyin = chineseSentence.getPinyin();
		return pinyin;
	}
}
