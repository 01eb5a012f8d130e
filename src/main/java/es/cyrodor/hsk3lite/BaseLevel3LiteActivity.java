/*
 * Application that calls setLevel3LiteValues before the base onCreate, so the base startup already
 * uses those values.
 */
package es.cyrodor.hsk3lite;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;

@SuppressWarnings("CanBeFinal")
public class BaseLevel3LiteActivity extends BaseApplication {

    @Override
    public void onCreate() {

        setLevel3LiteValues();

        super.onCreate();
    }
}
