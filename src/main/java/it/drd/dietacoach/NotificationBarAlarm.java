/*
 * Broadcast receiver that turns a scheduled alarm into a status-bar reminder. onReceive reads the
 * alarm's title, text, extra value and type from default SharedPreferences into fields. It then
 * picks a notification layout by API level and by type: weight reminders get a scale action, tips
 * a view action, others none. The notification is posted under one fixed id, and StarterService is
 * started afterwards. notificationLollipop builds a similar notification from the same fields and
 * uses notifyManager, so it depends on onReceive having set them first; isRunning lets it open the
 * weight list directly when the app already has a task.
 */
package it.drd.dietacoach;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class NotificationBarAlarm extends BroadcastReceiver {


    /**
     * Copied from SharedPreferences at the start of each onReceive and read again by
     * notificationLollipop. terzo is -1 when no value was saved.
     */
    long datainmilli;
    String primo;
    String secondo;
    long terzo;
    int tipoAllarme;

    // NOTIFICATION MANAGER
    NotificationManager notifyManager;

    /**
     * Needs notifyManager and the alarm fields already filled by onReceive, since it reads them
     * without loading anything itself.
     */
    @TargetApi(21)
    public void notificationLollipop(Context ctx){ Intent intent=new Intent(ctx, Diet_Main.class);
        intent.putExtra("tipoAllarme", tipoAllarme);
        intent.putExtra("danotificatrue", 0);
        intent.putExtra("primo",primo);
        intent.putExtra("secondo",secondo);
        intent.setAction("PPP");
        // The extra value travels only with tip alarms.
        if(tipoAllarme==DNotifiche.NOTYTIP) {
            intent.putExtra("terzo", terzo);
        }

        // The random base and base+1 give the content and action PendingIntents different request
        // codes. FLAG_UPDATE_CURRENT therefore updates each one separately, even if their intents
        // matched.
        int nuovonumber= DGen.randInt(0, 100);


        PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx,
                nuovonumber,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intent2peso;

        // STRUTTURA INTENT PER PESO
        if (isRunning(ctx)) {
            // When the app already has a task, the weight list opens directly; otherwise Diet_Main
            // is launched, carrying the INTENT_PESO action.
            intent2peso = new Intent(ctx, Peso_list.class);
        } else {
            intent2peso = new Intent(ctx, Diet_Main.class);
        }
        intent2peso.setAction(DGen.INTENT_PESO);
        intent2peso.putExtra("primo",primo);
        intent2peso.putExtra("secondo",secondo);

        PendingIntent resultPendingIntentPeso = PendingIntent.getActivity(ctx,
                nuovonumber+1,
                intent2peso,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;

        // Weight alarms get a scale action aimed at the weight intent; every other type gets an
        // action that opens Consigli_list.
        if(tipoAllarme==DNotifiche.NOTYMISURAPESO || tipoAllarme==DNotifiche.NOTYMEMOPESO) {
            notification = new Notification.Builder(ctx)


                    .setContentTitle(primo)
                    .setSmallIcon(R.drawable.ic_launcher_notification)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)

                    .setStyle(new Notification.BigTextStyle().bigText(secondo))

                    .addAction(R.drawable.bilancia, ctx.getString(R.string.peso), resultPendingIntentPeso)

                    .build();

        }else{

            // Reuses base+1 as the request code because this branch builds no weight
            // PendingIntent.
            Intent intentpistacconsigli=new Intent(ctx,Consigli_list.class);

            PendingIntent resultPendingIntentpistaconsigli = PendingIntent.getActivity(ctx,
                    nuovonumber+1,
                    intentpistacconsigli,
                    PendingIntent.FLAG_UPDATE_CURRENT);


            notification = new Notification.Builder(ctx)


                    .setContentTitle(primo)

                            .setSmallIcon(R.drawable.ic_launcher_notification)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)

                    .setStyle(new Notification.BigTextStyle().bigText(secondo))

                    .addAction(R.drawable.peso, ctx.getString(R.string.app_name), resultPendingIntentpistaconsigli)

                    .build();

        }
        // FINE NOTIFICA

        notification.defaults |= Notification.DEFAULT_SOUND;

        notification.flags = Notification.FLAG_AUTO_CANCEL | 0x8000;


        // The id is fixed, so each reminder replaces the previous one instead of stacking.
        notifyManager.notify(DGen.ID_NOTIFICA_DIETCOACH, notification);
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        // Each key has a fallback value, so the receiver still posts a notification when nothing
        // was saved.
        datainmilli = SP.getLong("allarme", System.currentTimeMillis()+1827387392L);
        primo=SP.getString("primo","primodefault");
        secondo=SP.getString("secondo","secondodefault");
        terzo=SP.getLong("terzo",-1L);
        tipoAllarme =SP.getInt("tipoAllarme", 0);

        Log.i("NOTIFICATION BAR ALRM",primo+"/"+secondo+"/"+terzo);

        final Calendar myCalendar = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");
        myCalendar.setTimeInMillis(datainmilli);
        sdf.format(myCalendar.getTime());

        // prendi notification manager
        notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int versione = Build.VERSION.SDK_INT;
        // Taken on API 16 and above. It uses NotificationCompat with the app's channel id, which
        // API 26 and later need in order to show the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            Log.i("VERSIONE JEELY", "" + versione);

            // Tapping the notification body opens Diet_Main with the alarm type, title and text as
            // extras.
            Intent intent2= new Intent(context, Diet_Main.class);
            intent2.putExtra("tipoAllarme", tipoAllarme);
            intent2.putExtra("danotificatrue", 0);
            intent2.putExtra("primo",primo);
            intent2.putExtra("secondo",secondo);
            intent2.setAction("PPP");

            // CLEAR_TOP with SINGLE_TOP brings an existing Diet_Main forward and removes the
            // activities above it, instead of stacking a new copy.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);

            int nuovonumber= DGen.randInt(0,100);
            // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so the latest
            // title and text are the ones delivered.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, nuovonumber, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent newintent = new Intent(context, Consigli_list_danotifica.class);
            // Chooses the action target. Tips and physical-activity alarms open
            // Consigli_list_danotifica with an action naming the content. Both weight types open
            // Peso_list with lanciapeso true. Any other type keeps Consigli_list_danotifica with
            // no action set.
            switch (tipoAllarme) {
                case DNotifiche.NOTYTIP:
                    newintent.setAction(DGen.INTENT_CONSIGLI);
                    break;
                case DNotifiche.NOTYFISICA:
                    newintent.setAction(DGen.INTENT_FISICA);
                    break;
                case DNotifiche.NOTYMEMOPESO:
                    newintent.setAction(DGen.INTENT_PESO);
                    newintent= new Intent(context, Peso_list.class);
                    newintent.putExtra("lanciapeso", true);
                    break;
                case DNotifiche.NOTYMISURAPESO:
                    newintent.setAction(DGen.INTENT_PESO);
                    newintent= new Intent(context, Peso_list.class);
                    newintent.putExtra("lanciapeso", true);
                    break;
                default:
                    break;



            } // END SWITCH
            // Added after the switch so the extras reach whichever intent the switch left in
            // newintent.
            newintent.putExtra("noty",tipoAllarme);
            newintent.putExtra("primo",primo);
            newintent.putExtra("secondo",secondo);
            newintent.putExtra("terzo",terzo);
            newintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // ONE_SHOT lets the action button fire only once. Its base+1 request code keeps it
            // apart from the content intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 
                    nuovonumber+1, 
                    newintent, 
                    PendingIntent.FLAG_ONE_SHOT);


            Notification notification;

            // There are three layouts: weight alarms with a scale action, tips with a view action,
            // and every other type with no button. All three share the content intent and the
            // expanded text.
            if(tipoAllarme==DNotifiche.NOTYMISURAPESO || tipoAllarme==DNotifiche.NOTYMEMOPESO) {
                // IN NOTIFICA ONLY PESO
                notification = new NotificationCompat.Builder(context, DGen.NOTIFICATION_CHANNEL_ID)

                        .setContentTitle(primo)
                          .setContentText(secondo)
                        .setSmallIcon(R.drawable.ic_launcher_notification)
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(secondo))

                        .addAction(R.drawable.bilancia, context.getString(R.string.peso), pendingIntent)


                        .build();



            }else{

                if(tipoAllarme==DNotifiche.NOTYTIP) {

                    notification = new NotificationCompat.Builder(context, DGen.NOTIFICATION_CHANNEL_ID)

                            .setContentTitle(primo)
                            .setContentText(secondo)
                            .setSmallIcon(R.drawable.ic_launcher_notification)
                            .setContentIntent(resultPendingIntent)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(secondo))


                            .addAction(android.R.drawable.ic_menu_view, context.getString(R.string.notificavisualizzaCaonsiglio), pendingIntent)

                            .build();

                }else{
                    // SENZA AZIONE
                    notification = new NotificationCompat.Builder(context, DGen.NOTIFICATION_CHANNEL_ID)

                            .setContentTitle(primo)
                            .setSmallIcon(R.drawable.ic_launcher_notification)
                            .setContentIntent(resultPendingIntent)
                            .setAutoCancel(true)
                                                        .setContentText(secondo)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(secondo))

                            .build();

                }




            }
            // FINE NOTIFICA

            notification.defaults |= Notification.DEFAULT_SOUND;

            notification.flags = Notification.FLAG_AUTO_CANCEL | 0x8000;




            notifyManager.notify(DGen.ID_NOTIFICA_DIETCOACH, notification);



            // StarterService is started again after every reminder is posted; from API 26 a
            // receiver in the background may only start it as a foreground service.
            ContextCompat.startForegroundService(context, new Intent(context, StarterService.class));

        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // VERSIONE ANDROID >= 26
            Log.i("VERSIONE OREO ", "" + versione);

            Intent intent2 = new Intent(context, Diet_Main.class);
            intent2.putExtra("danotificatrue", 1);
            intent2.putExtra("primo",primo);
            intent2.putExtra("secondo",secondo);

            if(tipoAllarme==DNotifiche.NOTYMISURAPESO) {
                intent2.setAction(DGen.INTENT_PESO);
            }


            PendingIntent pending = PendingIntent.getActivity(context, 0,
                    intent2, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification(R.drawable.ic_launcher_notification,
                    context.getString(R.string.app_name), System.currentTimeMillis());

            // New Note Builder
            NotificationCompat.Builder n = new NotificationCompat.Builder(context, DGen.NOTIFICATION_CHANNEL_ID);
            n.setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pending)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentTitle(primo)
                    .setContentText(secondo)
                    .setAutoCancel(true);



            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // id is some unique Integer value for the notification
            notificationManager.notify(DGen.ID_NOTIFICA_DIETCOACH, n.build());

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Sets an ID for the notification, so it can be updated
            int notifyID = DGen.ID_NOTIFICA_DIETCOACH;
            notification.flags = Notification.FLAG_AUTO_CANCEL | 0x20000000;


            notifyManager.notify(notifyID, notification);


            DGen.SavePreferencesInt(context,"daNotifica",tipoAllarme);

            context.startService(new Intent(context, StarterService.class));

        } else {
            // Below API 16 the compat builder is used without a channel id. Its build result
            // replaces the Notification constructed just above before sound and flags are added.
            Log.i("VERSIONE ICECREAM ", "" + versione);

            Intent intent2 = new Intent(context, Diet_Main.class);
            intent2.putExtra("danotificatrue", 1);
            intent2.putExtra("primo",primo);
            intent2.putExtra("secondo",secondo);

            if(tipoAllarme==DNotifiche.NOTYMISURAPESO) {
                intent2.setAction(DGen.INTENT_PESO);
            }


            PendingIntent pending = PendingIntent.getActivity(context, 0,
                    intent2, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification(R.drawable.ic_launcher_notification,
                    context.getString(R.string.app_name), System.currentTimeMillis());

            // New Note Builder
            NotificationCompat.Builder n = new NotificationCompat.Builder(context);
            n.setSmallIcon(R.drawable.ic_launcher);
            n.setContentIntent(pending);
            n.setContentTitle(primo);
            n.setContentText(secondo);
            n.setAutoCancel(true);


            // the built notification is the one posted, with sound and auto cancel
            notification = n.build();

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Sets an ID for the notification, so it can be updated
            int notifyID = DGen.ID_NOTIFICA_DIETCOACH;
            // Flags are OR-ed here, which keeps the ones the builder already set.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;


            notifyManager.notify(notifyID, notification);


            // Stores the alarm type under the key daNotifica before the service is started.
            DGen.SavePreferencesInt(context,"daNotifica",tipoAllarme);

            context.startService(new Intent(context, StarterService.class));


        }
    } // END ON RECEIVE


    /**
     * Scans the running tasks and returns true as soon as one has a base activity from this
     * package. It returns false when none does, including when the list is empty.
     */
    public boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()))
                return true;
        }

        return false;
    }

}
