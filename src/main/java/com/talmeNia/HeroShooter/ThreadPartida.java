package com.talmeNia.HeroShooter;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Game loop thread. Each cycle it updates and renders the PartidaView on the surface, then paces
 * itself to FRAME_PERIOD milliseconds.
 */
public class ThreadPartida extends Thread {
    private static final String TAG = ThreadPartida.class.getSimpleName();
 
    // desired fps
    private static final int MAX_FPS = 20;  
    // the maximum number of frames to be skipped
    private static final int MAX_FRAME_SKIPS = 5;   
    // frame period in ms
    private static final int FRAME_PERIOD = 40;
 
    // SurfaceHolder contiene Vista de superficie para editar los píxeles
    private SurfaceHolder surfaceHolder;    
    // vista de la partida
    private PartidaView gamePanel;
    // salir del bucle
    private volatile boolean running;    
    
    
    
    public ThreadPartida(SurfaceHolder surfaceHolder, PartidaView gamePanel) {
        super();
        this.surfaceHolder = surfaceHolder;
        this.gamePanel = gamePanel;
    }
 
    // Permitir o denegar la ejecución del hilo
    public void setRunning(boolean running) {
        this.running = running;
    }
 
    @Override
    public void run() {
        Canvas canvas = null;
        Log.d(TAG, "Starting game loop");  
        long beginTime;     // time when cycle begun
        long timeDiff;      // time thead has taken in ms
        int sleepTime;      // time in milliseconds to sleep (<0 if busy)
        int framesSkipped;  // the number of frames skipped

        sleepTime = 0;
        // running is checked once per cycle, so after setRunning(false) the current cycle finishes
        // before the thread ends.
        while (running) {
            try {
                // pedir lock en el canvas para editar pixels
                canvas = this.surfaceHolder.lockCanvas();
                // The holder stays locked for update, render and any sleep, so the lock is held
                // for the whole frame.
                synchronized (surfaceHolder) {
                    beginTime = System.currentTimeMillis();
                    framesSkipped = 0;  // reiniciar numero de frames saltados
                                        
                    this.gamePanel.update(); 
                    this.gamePanel.render(canvas);
                    // calcular cuanto tiempo se ha tomado el ciclo (actualizacion y renderizacion)
                    timeDiff = System.currentTimeMillis() - beginTime;
                    // calcular tiempo de sleep
                    sleepTime = (int)(FRAME_PERIOD - timeDiff);
                    
                    if (sleepTime > 0) {
                        // si sleepTime > 0 esperar con sleep
                        try {
                            // An interrupt only cuts this sleep short. The loop keeps running
                            // until running is false.
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {}
                    }
                
                    // Catch-up step: extra updates run without rendering, adding 40 ms each time.
                    // For -55, two updates bring it to -15 and then 25. Never more than 5 per
                    // cycle.
                    while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
                        // si siempre estamos ocupados, saltar update renderizando para recuperar
                        this.gamePanel.update(); 
                        // añadir frame period . Chequear el caso en que
                        // se tarda ahora menos sleepTime y el caso de que igual pase
                        sleepTime += FRAME_PERIOD;
                        framesSkipped++;
                    }
                }
            } finally {
                //En el caso de que haya ocurrido una excepcion en el trabajo con canvas
                if (canvas != null) {
                    // Done in finally so the canvas is released and posted even if update or
                    // render throws. It is skipped when lockCanvas returned null.
                    this.surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }   
}
