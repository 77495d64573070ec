package marquee

import com.prinotro.dtxjk.bean.UnfreezeMarqueeVo
import resources.AmountFormatter

/** The marquee row's amount in yuan (thawAmount is in cents): 888 -> "8.88". */
fun amountText(item: UnfreezeMarqueeVo): String = AmountFormatter.format(item.thawAmount / 100f)
