/*
 * Checks the first start with no saved profile: setup step 0 is on top. Beneath it, Diet_Main's
 * pager has eight pages, a Diet_MainRiepilogo summary first and then seven AlimentoDieta_list day
 * pages.
 */
package it.drd.dietacoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

    @Test
    public void firstRunOpensSetupOverTheMainPagerOfSummaryAndSevenDays() {
        Telefono telefono = new Telefono();
        telefono.avvia();

        telefono.top(ConfigurazioneIniziale0.class);
        Diet_Main main = (Diet_Main) telefono.pila.get(0).controller.get();
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(8, pager.getAdapter().getCount());
        assertTrue(main.mSectionsPagerAdapter.getItem(0) instanceof Diet_MainRiepilogo);
        for (int pagina = 1; pagina < 8; pagina++) {
            AlimentoDieta_list giorno = (AlimentoDieta_list) main.mSectionsPagerAdapter.getItem(pagina);
            // Page n carries the "gg" argument n − 1, so page 1 is day 0 and page 7 is day 6.
            assertEquals(pagina - 1, giorno.getArguments().getInt("gg"));
        }
    }
}
