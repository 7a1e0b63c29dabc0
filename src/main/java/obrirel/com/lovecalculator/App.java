/*
 * Once per process, the Application keeps the application context, initialises Rembrandt with
 * itself, installs a ViewPump with Calligraphy so inflated views default to fonts/monos.ttf, and
 * creates the shared DatabaseHandler.
 */
package obrirel.com.lovecalculator;

import android.app.Application;
import android.content.Context;

import database.DatabaseHandler;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ly.img.android.rembrandt.Rembrandt;

public class App extends Application {
    private static Context context;
    private static DatabaseHandler instance;
    @Override
    public void onCreate() {
        super.onCreate();
        context=getApplicationContext();

        Rembrandt.init(this);
        /* Calligraphy */
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/monos.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        if (instance == null)
        {
            instance = new DatabaseHandler(context);
        }
    }
    /**
     * Returns the handler created in onCreate; it stays null until the Application has been
     * created.
     */
    public static DatabaseHandler getInstance()
    {
        return instance;
    }

}
