/*
 * Builds a time-lapse video of a coloring board in the background. The constructor copies the
 * board's colors and sets needsUpdate when enough cells were painted since the last recorded
 * count. With an image, doInBackground renders the opening and closing clips; otherwise it saves
 * one frame PNG into the source folder. Once that folder holds more than frameCount frames, or the
 * board is finished, concatMovie encodes them into a numbered clip via the sorting folder. On a
 * finished board it then joins all clips into the output file, and onPostExecute notifies the
 * listener. The game's video-exceeded count caps the work at five: reaching it deletes the work
 * folder.
 */
package com.fenrevik.coloring.puzzle;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.fenrevik.coloring.puzzle.game.ColoringBoard;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import media.preview.MovieWriter;

import app.prefs.BitmapSaver;

import timber.log.Timber;

/**
 * 根据游戏进度生成拼图短片
 * <p>
 * 批量创建拼图短片。
 */
public class MovieTask extends AsyncTask<Void, Void, Void> {
    /** 开头和结尾画面用的图像*/
    private Bitmap image = null;
    /** 渲染画布的大小*/
    private int canvasSize;
    /** margin 的十分之一*/
    private int spacing;
    /** 渲染画布时，画布边界*/
    private int offset;
    /** 画布大小的 18%*/
    private int margin;
    /** 各格子的颜色*/
    private int[][] grid;
    /** 帧数*/
    private int frameCount;
    /** 回调*/
    private Callback listener;
    /** 游戏*/
    private ColoringBoard game;
    /** 动画是否制作*/
    private boolean needsUpdate = false;
    /** 剩余格子数*/
    private int remainingCount = 0;
    /** 动画合成是否成功*/
    private boolean concatSucceeded = false;
    /** 工作目录*/
    private File workDir;
    /** 片段视频目录*/
    private File movieDir;
    /** 创建视频的源文件*/
    private File sourceDir;
    /** 动画碎片整理用文件目录*/
    private File sortedDir;
    /** 动画的目标文件目录*/
    private File outputFile;

    /**
     * files holds, in order, the work, clip, source and sorting folders and the output file, so
     * the array needs at least five entries.
     */
    MovieTask(ColoringBoard game, File[] files) {
        this.game = game;
        init(files);
    }

    /**
     * Given an image, doInBackground makes the opening and closing clips instead of saving a
     * frame.
     */
    MovieTask(ColoringBoard game, File[] files, Bitmap image) {
        this.game = game;
        this.image = image;
        init(files);
    }

    /**
     * 初始化函数
     *
     * @param files
     *            文件目录放置视频
     */
    private void init(File[] files) {
        // For example, 100 cells give 15 frames. The result is clamped to 1..16, so 13 cells give
        // 2 and 200 cells give 16 instead of 30.
        this.frameCount = (int) (game.getTotalCells() / 6.5f);
        this.frameCount = Math.min(Math.max(this.frameCount, 1), 16);


        workDir = files[0];
        movieDir = files[1];
        sourceDir = files[2];
        sortedDir = files[3];
        outputFile = files[4];
        int videoExceeded = game.getVideoExceeded();
        // At five or more, init stops here, so grid stays null and needsUpdate stays false.
        if (videoExceeded >= 5) {
            Timber.d("init() exceeded video limit. %d:", videoExceeded);
            // 超过视频数量限制时删除工作目录
            BitmapSaver.deleteDirectory(workDir);
            return;
        }
        //着色配置
        grid = new int[game.getRows()][game.getColumns()];
        for (int y = 0; y < game.getRows(); y++) {
            for (int x = 0; x < game.getColumns(); x++) {
                grid[y][x] = game.getCell(x, y).getCurrentColor();
            }
        }
        remainingCount = game.getRemainingCells();
        int all = game.getTotalCells();
        int input = all - remainingCount;
        int last = game.getPaintedCount();
        // 保存动画的频率判断
        int freq = (int) (all / (this.frameCount * 6.5f));
        Timber.d("all:%d remain:%d input:%d last:%d freq:%d", all, remainingCount, input, last, freq);

        // A finished board (no remaining cells) qualifies whatever the freq, and the painted count
        // is recorded before any frame is drawn.
        if (input - last > freq || remainingCount <= 0) {
            // 记录上次的输入值
            game.updatePaintedCount();
            // 需要生成动画
            this.needsUpdate = true;
        }
    }

    /**
     * 参数设置
     */
    private void computeLayout() {
        // 画布边距为 0 或 8
        offset = game.isDarkBackground() ? 0 : 8;

        // Tries canvas widths 320..512 in steps of 16 and keeps the one leaving the smallest
        // border after fitting whole cells; ties keep the smaller width. The local margin here is
        // only that border. For example, a 30-cell board with offset 8 leaves border 10 at width
        // 320, but at 496 it fits 480 exactly and leaves 8, so canvasSize is 496.
        int maxDim = Math.max(game.getColumns(), game.getRows());
        // 在 20 - 32 之间取留白最小的大小
        int margin = 512;
        int bestScale = 20;
        for (int scale = 20; scale <= 32; scale++) {
            int w = scale * 16;
            int ww = (w - offset * 2) / maxDim * maxDim;
            int m = (w - ww) / 2;
            if (m < margin) {
                margin = m;
                bestScale = scale;
            }
        }
        canvasSize = bestScale * 16;
        if (canvasSize <= 0) {
            canvasSize = 640 >> 1;
        }
        // E.g. canvasSize 320 gives margin 57 and spacing 5.
        this.margin = (int) (canvasSize * 0.18f);
        this.spacing = (int) (this.margin * 0.1f);
    }

    /**
     * 画像を合成してカットビデオを書き込む
     */
    private void createMovie() {
        // A finished board gets no opening or closing clip here.
        if (game.isFinished()) {
            return;
        }
        File startAnswerFile = new File(workDir, "start_answer.png");
        File startQuestionFile = new File(workDir, "start_question.png");
        File endAnswerFile = new File(workDir, "end_answer.png");
        File startClip = new File(movieDir, String.format(Locale.JAPAN, "tmp_movie_%03d.mp4", 0));
        File endClip = new File(movieDir, String.format(Locale.JAPAN, "tmp_movie_%03d.mp4", 999));
        // Clip 000 sorts before every frame clip and 999 after, so they open and close the joined
        // video. Both clips present with neither start image left ends the method; otherwise both
        // are rebuilt.
        if (startClip.exists() && endClip.exists()) {
            if (!startAnswerFile.exists() && !startQuestionFile.exists()) {
                // 开始和尾部的动画临时文件已生成
                return;
            }
        }
        // 先删除临时文件
        startClip.delete();
        endClip.delete();
        startAnswerFile.delete();
        startQuestionFile.delete();

        Bitmap startImage = game.renderSnapshot(canvasSize, offset, margin, spacing, image);
        BitmapSaver.saveBitmap(startImage, startAnswerFile);
        startImage.recycle();

        Bitmap startQuestionImage = game.renderBoard(canvasSize, offset, null);
        BitmapSaver.saveBitmap(startQuestionImage, startQuestionFile);
        startQuestionImage.recycle();

        Bitmap endImage = game.renderSnapshot(canvasSize, offset, margin, spacing, image);
        BitmapSaver.saveBitmap(endImage, endAnswerFile);
        endImage.recycle();

        long st = System.currentTimeMillis();

        // For example, frameCount 15 gives 15 opening answer frames, then 4 question frames (4.5
        // truncated), then 15 closing frames. With frameCount 1, the question part has 0 frames.
        int startAnswerCount = (int) (frameCount * 1.0f);
        int endCount = (int) (frameCount * 1.0f);
        int startQuestionCount = (int) (frameCount * 0.3f);
        File[] startFrames = new File[startAnswerCount + startQuestionCount];
        File[] endFrames = new File[endCount];

        int index = 0;
        for (int i = 0; i < startAnswerCount; i++, index++) {
            startFrames[index] = startAnswerFile;
        }
        for (int i = 0; i < startQuestionCount; i++, index++) {
            startFrames[index] = startQuestionFile;
        }
        for (int i = 0; i < endCount; i++) {
            endFrames[i] = endAnswerFile;
        }

        int videoExceeded = game.getVideoExceeded();
        // Five is the clip limit. createMovie returns -1 on failure, and 5 or more once the limit
        // is reached.
        int startAllowance = 5 - videoExceeded;
        // 动画制作
        int startResult = MovieWriter.createMovie(startFrames, startClip, frameCount, 1000, startAllowance);
        if (startResult == -1) {
            // 制作失败时删除文件
            startClip.delete();
            startAnswerFile.delete();
            startQuestionFile.delete();
            endAnswerFile.delete();
            return;
        } else if (startResult >= 5) {
            // 数量の制限、终了
            // 删除工作目录
            BitmapSaver.deleteDirectory(workDir);
            game.saveVideoExceededAsync(startResult);
            return;
        }
        // The closing clip's allowance comes from the opening clip's returned count, not from the
        // game again. For example, videoExceeded 2 gives an opening allowance of 3; if that call
        // returns 3, the closing allowance is 2.
        int endAllowance = 5 - startResult;
        int endResult = MovieWriter.createMovie(endFrames, endClip, frameCount, 1000, endAllowance);
        // Unlike the opening clip, a failed closing clip does not return here; it falls through to
        // the final deletions and the log line.
        if (endResult == -1) {
            // 制作失败时删除文件
            endClip.delete();
            startAnswerFile.delete();
            startQuestionFile.delete();
            endAnswerFile.delete();
        } else if (endResult >= 5) {
            // 数量的制限、终了
            // 删除工作目录
            BitmapSaver.deleteDirectory(workDir);
            game.saveVideoExceededAsync(endResult);
            return;
        }
        startAnswerFile.delete();
        startQuestionFile.delete();
        endAnswerFile.delete();
        Timber.d("completed movie creation. - time:%d", System.currentTimeMillis() - st);
    }

    /**
     * 动画目标源的链接转换
     *
     * @param remaining
     *            剩余格子数
     */
    private void concatMovie(int remaining) {
        long st = System.currentTimeMillis();
        // 片段视频至少两个
        String[] fileNames = movieDir.list();
        if (fileNames == null || fileNames.length < 2) {
            return;
        }
        // The new clip's number is the clip count minus one. With 000 and 999 present it is 001;
        // with 000, 001 and 999 it is 002. So each new clip sorts after earlier ones and before
        // 999.
        int movieIndex = fileNames.length - 1;
        File[] files = sourceDir.listFiles();
        if (files == null) {
            return;
        }
        fileNames = sortedDir.list();
        if (fileNames == null) {
            return;
        }
        // Any leftover file in the sorting dir stops this pass. The directory is cleared once a
        // clip is written or fails.
        if (fileNames.length > 0) {
            return;
        }
        // The frames are copied, not moved, so the source folder keeps them if encoding fails; it
        // is cleared only after a clip is written.
        for (File srcFile : files) {
            // 复制到整理用目录
            BitmapSaver.copyFile(srcFile, new File(this.sortedDir, srcFile.getName()));
        }
        // 生成临时动画文件
        File tmpMovieFile = new File(this.movieDir, String.format(Locale.JAPAN, "tmp_movie_%03d.mp4", movieIndex));
        int videoCount = 5 - game.getVideoExceeded();
        files = sortedDir.listFiles();
        if (files == null) {
            return;
        }
        // 按名称排序
        Arrays.sort(files, (f1, f2) -> compareNames(f1, f2));
        // 成生成视频帧
        int result = MovieWriter.createMovie(files, tmpMovieFile, frameCount, 1000, videoCount);
        if (result == -1) {
            // 生成失败时删除临时文件
            tmpMovieFile.delete();
            BitmapSaver.clearDir(sortedDir, false);
            return;
        }
        if (result >= 5) {
            // 超过视频数量限制
            BitmapSaver.deleteDirectory(workDir);
            game.saveVideoExceededAsync(result);
            return;
        }
        BitmapSaver.clearDir(sortedDir, false);
        // The frames of this clip leave the source folder, so the next clip starts after them.
        BitmapSaver.clearDir(sourceDir, false);

        // remaining is the remaining cell count, so clips are joined only when the board is
        // complete.
        if (remaining > 0) {
            // 未完成时不合成
            return;
        }
        if (movieDir == null || movieDir.listFiles() == null) {
            return;
        }
        // 视频合成链接文件
        files = movieDir.listFiles();
        if (files == null) {
            return;
        }
        // 在索引的名字顺序排列
        Arrays.sort(files, (f1, f2) -> compareNames(f1, f2));
        String[] paths = new String[files.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = files[i].getPath();
        }
        // The join is written beside the output first, and the existing output is replaced only
        // when concatMovies succeeds.
        File saveFile = new File(this.outputFile.getParent(), "tmp_movie.mov");
        // 删除旧的临时文件
        if (saveFile.exists()) {
            saveFile.delete();
        }
        // 连接所有片段视频
        if (MovieWriter.concatMovies(saveFile, paths)) {
            // 生成视频首先删除
            if (outputFile.exists()) {
                outputFile.delete();
            }
            // 删除片段视频目录
            BitmapSaver.deleteDirectory(movieDir);
            // 临时文件复制到输出文件
            BitmapSaver.copyFile(saveFile, outputFile);
            // 临时文件的删除
            saveFile.delete();
            Timber.d("Concat movie succeeded. file:%s", outputFile.getPath());
            // 录像制作成功
            this.concatSucceeded = true;
        }
        Timber.d("completed concat movie. - time:%d", System.currentTimeMillis() - st);

    }

    /**
     * 把文件按名字排序
     *
     * @param f1
     *            排序目标源文件
     * @param f2
     *            排序目标源文件
     * @return 比較結果
     */
    private static int compareNames(File f1, File f2) {
        // Plain string order. The three-digit zero padding of clip names keeps it numeric, so
        // "tmp_movie_010" sorts before "tmp_movie_999".
        String name1 = f1.getName();
        String name2 = f2.getName();
        return name1.compareTo(name2);
    }

    /**
     * 后台视频工作
     *
     * @param voids
     *            视频制作的参数
     * @return 工作结果
     */
    @Override
    protected Void doInBackground(Void... voids) {
        // Layout is computed on first run. canvasSize is at least 320 afterwards.
        if (canvasSize <= 0) {
            computeLayout();
        }
        if (image != null) {
            createMovie();
        } else {
            // Creates the source folder if it is missing. A null path, a failed mkdir or an
            // unreadable listing ends the run with nothing saved.
            if (sourceDir == null
                    || !sourceDir.exists() && !sourceDir.mkdir()
                    || sourceDir.list() == null) {
                return null;
            }
            // 按时间命名源文件
            String srcFileName = String.format(Locale.JAPANESE, "src_%d.png",
                    System.currentTimeMillis());
            File srcFile = new File(sourceDir, srcFileName);
            // Renders the color copy made in init, not the live board.
            Bitmap bitmap = game.renderBoard(canvasSize, offset, grid);
            BitmapSaver.saveBitmap(bitmap, srcFile);
            bitmap.recycle();

            Timber.d("bitmap for movie created. name:%s length:%d", srcFileName, sourceDir.list().length);
            // For example, with frameCount 15 the 16th saved frame triggers a clip. A finished
            // board triggers one with whatever frames exist.
            if (sourceDir.list().length > frameCount
                    || remainingCount <= 0) {
                concatMovie(remainingCount);
            }
        }
        return null;
    }

    /**
     * 是否需要生成动画
     *
     * @return 是否需要生成动画
     */
    boolean needsUpdate() {
        // False when the clip limit was already reached at construction, or when too few cells
        // changed since the last recorded count.
        return needsUpdate;
    }

    /**
     * 视频后处理：合成成功时通知
     *
     * @param aVoid
     *            未使用
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        // Only a successful final join notifies the listener; saved frames and intermediate clips
        // do not.
        if (listener != null && this.concatSucceeded) {
            // 收到完成的通知
            listener.onDone();
        }
    }

    /**
     * 动画制作完成的回调
     */
    public interface Callback {
        void onDone();
    }

    /**
     * 动画制作完成的回调函数
     *
     * @param listener
     *            监听器
     */
    void setListener(Callback listener) {
        // onPostExecute reads this field once the background work ends, so a listener set after
        // that point is not called.
        this.listener = listener;
    }

}
